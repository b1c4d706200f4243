package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.Observer

private class ObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T>,
	kotlin.jvm.internal.FunctionAdapter {
	/**
	 * Equality and hash follow the wrapped function, so one lambda wrapped twice matches, for
	 * example in removeObserver.
	 */
	override operator fun equals(other: Any?): Boolean {
		return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && functionDelegate == other.functionDelegate
	}

	override val functionDelegate: kotlin.Function<*>
		get() = function

	override fun hashCode(): Int {
		return functionDelegate.hashCode();
	}

	override fun onChanged(value: T) {
		return function.invoke(value);
	}
}
