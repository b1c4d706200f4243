/*
 * Wraps a plain function as a LiveData Observer and passes each emitted value to it unchanged,
 * including null.
 */
package com.melnevex.tunwalai.android.offline.fragment

import androidx.lifecycle.Observer

class LifecycleObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function(t)
    }
}
