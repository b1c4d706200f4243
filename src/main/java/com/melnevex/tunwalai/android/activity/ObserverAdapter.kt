/*
 * Adapts a lambda into an androidx Observer whose equality and hash follow the wrapped function,
 * so two adapters built from one lambda count as the same observer.
 */
package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.Observer

private class ObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T>,
	kotlin.jvm.internal.FunctionAdapter {
	override operator fun equals(other: Any?): Boolean {
		return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
	}

	override fun getFunctionDelegate(): kotlin.Function<*> = function

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode();
	}

	override fun onChanged(value: T) {
		return function.invoke(value);
	}
}
