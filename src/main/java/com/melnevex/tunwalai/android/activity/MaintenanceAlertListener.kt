/*
 * Listener for the maintenance bottom sheet. Confirm does nothing, and dismissAlert closes the
 * sheet this listener was built with.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.maintainance.MaintainanceBottomSheetDialogFragment

internal class MaintenanceAlertListener(private val fragment: MaintainanceBottomSheetDialogFragment) :
    MaintainanceBottomSheetDialogFragment.Listener {

    override fun confirm() = Unit

    fun dismissAlert() {
        fragment.dismiss()
    }

}
