/*
 * Bottom-sheet confirm handler that opens AddCharacterActivity for the activity's current story,
 * passing its id as a string under the story_id extra.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment

internal class AddCharacterClickListener(
        private val activity: EditStoryDetailActivity
) : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {

    override fun onClick() {
        val intent = Intent(activity, AddCharacterActivity::class.java)
        intent.putExtra("story_id", activity.storyId.toString())
        activity.startActivity(intent)
    }
}
