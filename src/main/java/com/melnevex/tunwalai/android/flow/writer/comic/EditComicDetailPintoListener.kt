/*
 * Opens the Pinto description screen for a story, through the activity's result launcher.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.content.Intent
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoDescActivity
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailPintoViewHolder

class EditComicDetailPintoListener(private val activity: EditComicDetailActivity) : EditComicDetailPintoViewHolder.OnPintoListener {
    override fun onPinto(storyId: String) {
        // The story id goes in as "resId", and "navfrom" is set to 0.
        val intent = Intent(activity, PintoDescActivity::class.java).apply {
            putExtra("resId", storyId)
            putExtra("navfrom", 0)
        }
        // Launching through pintoDescLauncher sends the screen's result back to the activity's
        // registered callback.
        activity.pintoDescLauncher.launch(intent)
    }
}
