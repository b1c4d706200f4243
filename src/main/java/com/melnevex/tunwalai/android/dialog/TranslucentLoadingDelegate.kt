/*
 * Property delegate that builds one TranslucentLoadingDialog on first read and runs the setup
 * block on it once. Every later read, from a Context or a Fragment owner, returns that same
 * instance.
 */
package com.melnevex.tunwalai.android.dialog

import android.content.Context
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class TranslucentLoadingDelegate(
    private val block: (TranslucentLoadingDialog) -> Unit
) {
    private var dialog: TranslucentLoadingDialog? = null

    operator fun getValue(
        thisRef: Context, property: KProperty<*>
    ): TranslucentLoadingDialog {
        if (dialog == null) {
            val dialog = TranslucentLoadingDialog(thisRef)
            block.invoke(dialog)
            this.dialog = dialog
        }
        return dialog!!
    }

    operator fun getValue(
        thisRef: Fragment, property: KProperty<*>
    ): TranslucentLoadingDialog {
        // requireContext throws if the fragment isn't attached. The dialog keeps the first context
        // it was built with.
        val context = thisRef.requireContext()
        return getValue(context, property)
    }
}
