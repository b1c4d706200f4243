/*
 * Confirm handler for the promote-template bottom sheet that only tells the activity to open its
 * promote template screen.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet

class ConfirmPromoteTemplateListener(
        private val activity: EditStoryDetailActivity
) : ConfirmOptionBottomSheet.OnCallbackListener {
    override fun callback() {
        activity.openPromoteTemplateActivity()
    }
}
