/*
 * Callback contract that delivers either a typed result or an ErrorInfo failure.
 */
package com.melnevex.tunwalai.android.api;

import com.melnevex.shared.models.ErrorInfo;

public interface IRequestListener<T> {
	public void onComplete(T result);
	
	public void onError(ErrorInfo errorInfo);
}
