/*
 * Property delegate that binds the fragment's current view through viewBinder, registers itself on
 * the view lifecycle, and resets its held binding to null in clear.
 */
package com.melnevex.tunwalai.android.kotlin

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<VB : ViewBinding>(
    private val viewBinder: (View) -> VB
) : ClearOnDestroyLifecycleObserver() {

    private var binding: VB? = null

    /**
     * requireView throws if no view exists.
     */
    operator fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): VB =
        binding ?: viewBinder(thisRef.requireView()).also {
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }

    override fun clear() {
        binding = null
    }

}
