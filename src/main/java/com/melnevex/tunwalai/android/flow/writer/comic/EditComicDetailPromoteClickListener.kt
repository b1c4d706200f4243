/*
 * Asks the writer to confirm before promoting the comic. The confirm sheet is titled with the
 * comic's current title. Only the confirm callback calls the activity's promote method.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailPromoteViewHolder

class EditComicDetailPromoteClickListener(private val activity: EditComicDetailActivity) : EditComicDetailPromoteViewHolder.OnPromoteComicListener {
    override fun onPromoteClick(latestPromoteDateTime: String?) {
        // The title is read from the view model's state at tap time, so it reflects the latest
        // emitted detail.
        ConfirmOptionBottomSheet.newInstance(
            activity.editComicDetailViewModel.editComicDetail.value.title,
            activity.getString(R.string.text_edit_comic_detail_confirm_promote),
            activity.getString(R.string.text_writer_promote),
            activity.getString(com.tapjoy.sdk.R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    // A null latest promote time is passed on as an empty string, because
                    // promoteStoryWriter takes a non-null value.
                    activity.promoteStoryWriter(latestPromoteDateTime ?: "")
                }
            }
        ).show(activity.supportFragmentManager, "ConfirmOptionBottomSheet")
    }
}
