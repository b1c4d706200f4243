/*
 * Adapts a lambda into an Observer, passing each changed value straight to onNonNullContent.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.Observer

class NonNullObserver<T>(private val onNonNullContent: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        onNonNullContent.invoke(value)
    }
}
