/*
 * Property delegate that builds one FullScreenLoadingDialog on the first read, applies the setup
 * block to it once, and returns that same instance afterwards. A Fragment owner uses its context
 * through requireContext(), which throws if the fragment is not attached.
 */
package com.melnevex.tunwalai.android.dialog

import android.content.Context
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class FullScreenLoadingDialogDelegate(private val block: FullScreenLoadingDialog.() -> Unit) {
    private var dialog: FullScreenLoadingDialog? = null

    operator fun getValue(thisRef: Context, property: KProperty<*>): FullScreenLoadingDialog {
        if (dialog == null) {
            dialog = FullScreenLoadingDialog(thisRef).apply(block)
        }
        return dialog!!
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): FullScreenLoadingDialog {
        return getValue(thisRef.requireContext(), property)
    }
}
