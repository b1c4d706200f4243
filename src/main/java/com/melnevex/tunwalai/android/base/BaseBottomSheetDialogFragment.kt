/*
 * Base bottom sheet fragment that applies the app's bottom sheet theme. Once the dialog is shown,
 * it hands the sheet's BottomSheetBehavior to an overridable hook. It also guards show against
 * duplicate tags and commit failures.
 */
package com.melnevex.tunwalai.android.base

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.shared.models.R
import android.view.View

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return com.melnevex.tunwalai.android.dev.ezy.R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dialog that is not a BottomSheetDialog is returned as is, with no behavior hook
        // attached.
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return dialog
        bottomSheetDialog.setOnShowListener { _ ->
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Looked up each time the dialog is shown; if no design_bottom_sheet view is found the
            // hook is skipped. The default hook expands the sheet fully.
            onBottomSheetBehavior(bottomSheetBehavior)
        }
        return bottomSheetDialog
    }

    open fun <T : View> onBottomSheetBehavior(behavior: BottomSheetBehavior<T>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val existingFragment = manager.findFragmentByTag(tag)
        // Nothing happens when a fragment is already registered under this tag. If the normal
        // commit throws, the fragment is added again with commitAllowingStateLoss.
        if (existingFragment == null) {
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
            }
        }
    }
}
