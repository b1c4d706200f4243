package com.melnevex.tunwalai.android.fragment

import androidx.lifecycle.Observer

/**
 * Equality and hash follow the wrapped function, so a new wrapper around the same function matches
 * an existing one.
 */
class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(our: Any?) {
        function(our)
    }

    // Two observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
