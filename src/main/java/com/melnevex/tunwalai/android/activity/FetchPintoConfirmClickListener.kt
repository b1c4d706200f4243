/*
 * Confirm listener for the error bottom sheet; pressing confirm finishes the edit-story activity.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment

class FetchPintoConfirmClickListener(private val activity: EditStoryDetailActivity): ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
    override fun onClick() {
        activity.finish()
    }
}
