/*
 * Wraps a plain function as a LiveData Observer that calls it with each changed value.
 */
package com.melnevex.tunwalai.android.activity.ebook

import androidx.lifecycle.Observer

private class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
