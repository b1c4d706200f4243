/*
 * Runs when the delete confirmation sheet is accepted. It deletes the chapter's draft in the
 * activity's lifecycle scope, and only on success does it reset the editor. Errors and other
 * results leave the editor as it was.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.launch

class ConfirmDeleteCallback(private val activity: EditComicChapterActivity) : ConfirmOptionBottomSheet.OnCallbackListener {
    override fun callback() {
        activity.lifecycleScope.launch {
            when (activity.editComicChapterViewModel.deleteComicDraft(activity.chapterId)) {
                is Result.Success -> {
                    activity.isModified = false
                    // The modified flag and the draft extra are cleared before initValue runs, so
                    // it re-initialises from the state after deletion.
                    activity.intent?.removeExtra("EXTRA_HAS_DRAFT")
                    activity.initValue()
                }

                else -> Unit
            }
        }
    }
}
