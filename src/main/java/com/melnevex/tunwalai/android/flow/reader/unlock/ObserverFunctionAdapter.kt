/*
 * Adapts a function into a LiveData Observer that passes each value straight to it.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.Observer

internal class ObserverFunctionAdapter(
    val functionInterface: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        functionInterface.invoke(t)
    }

    /**
     * Equality and hash code follow the wrapped function, so two adapters around the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ObserverFunctionAdapter
                && functionInterface == other.functionInterface
    }

    override fun hashCode(): Int =
        functionInterface.hashCode()

}
