/*
 * Lazily binds a dialog fragment's view on the first property read, caches the binding, and drops
 * it after the view lifecycle is destroyed.
 */
package com.melnevex.tunwalai.android.kotlin

import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

import kotlin.reflect.KProperty

class DialogFragmentViewBindingDelegate<VB : ViewBinding>(private val viewBinder: (View) -> VB) :
    ClearOnDestroyLifecycleObserver() {

    private var binding: VB? = null

    operator fun getValue(
        thisRef: DialogFragment,
        property: KProperty<*>
    ): VB {
        // Reading the binding before the view exists fails inside requireView. The observer is
        // added only when a new binding is created.
        return binding ?: viewBinder(thisRef.requireView()).also {
            binding = it
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun clear() {
        binding = null
    }
}
