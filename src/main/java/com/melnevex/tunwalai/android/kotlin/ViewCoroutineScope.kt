/*
 * A main-thread coroutine scope that cancels itself and clears its view tag once the view it
 * listens to detaches.
 */
package com.melnevex.tunwalai.android.kotlin

import android.view.View

import com.melnevex.shared.models.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import kotlin.coroutines.CoroutineContext

class ViewCoroutineScope : CoroutineScope, View.OnAttachStateChangeListener {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onViewDetachedFromWindow(view: View) {
        coroutineContext.cancel()
        // Clearing the tag makes viewScope build a fresh scope rather than return this cancelled
        // one.
        view.setTag(R.string.view_coroutine_scope, null)
    }

    override fun onViewAttachedToWindow(view: View) { /* no-op */ }
}
