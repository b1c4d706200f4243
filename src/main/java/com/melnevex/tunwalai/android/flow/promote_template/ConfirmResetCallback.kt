/*
 * Handles the bottom sheet's confirm callback by clearing the message, resetting view-model state
 * and popping the config screens.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet

class ConfirmResetCallback(private val activity: PromoteTemplateActivity) :
    ConfirmOptionBottomSheet.OnCallbackListener {
    override fun callback() {
        activity.binding.editTextCustomMessage.text.clear()
        activity.promoteTemplateViewModel.resetState()
        // Pops every entry down to and including the one named BACKSTACK_CONFIG. If no entry has
        // that name, nothing is popped.
        activity.supportFragmentManager.popBackStack("BACKSTACK_CONFIG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
