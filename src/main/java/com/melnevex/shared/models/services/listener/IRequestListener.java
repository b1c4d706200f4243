/*
 * Callback pair reporting either an ErrorInfo failure or a result of type T.
 */
package com.melnevex.shared.models.services.listener;

import com.melnevex.shared.models.ErrorInfo;

public interface IRequestListener<T> {
    void onErrorWithTraceId(ErrorInfo errorInfo);

    void onComplete(T t);
}
