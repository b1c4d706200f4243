/*
 * Error-sheet confirm listener that closes the edit-story activity as soon as the user confirms.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment

class FetchApiConfirmClickListener(private val activity: EditStoryDetailActivity) : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
    override fun onClick() {
        activity.finish()
    }
}
