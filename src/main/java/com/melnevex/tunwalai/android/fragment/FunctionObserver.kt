/*
 * Adapts a lambda to a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers of the same lambda are treated as one observer.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
