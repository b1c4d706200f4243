/*
 * Loads the saved story detail into the activity. If the story has status 1, it converts the
 * story's offline chapters into ChapterModel objects for the activity's chapter list. Otherwise it
 * shows a non-cancelable dialog that finishes the activity when dismissed, cancels the local load
 * job and stops.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent

import java.util.ArrayList

class InitValueLoader(private val activity: OfflineComicDetailV2Activity) {

    fun execute() {
        val helper = PrefsComicOfflineContent()
        activity.storyDetail = helper.loadStoryDetail(activity, activity.storyId)
        // A null detail also fails this check, so a story missing from storage takes the error
        // path.
        if (activity.storyDetail?.status != 1) {
            activity.runOnUiThread {
                val errorMessage =
                    activity.getString(R.string.error_story_already_hidden_or_deleted)
                AlertDialogExtension.setAlertDialog(activity,
                    null, errorMessage, false,
                    { _, _ -> },
                    { _ -> activity.finish() })
            }
            activity.loadLocalJob?.cancel()
            return
        }

        val temp = ContentComicOfflineManager.instant
            .getAllChaptersFromStoryId(activity.storyId)
        val list = ArrayList<ChapterModel>(temp.size)
        for (x in temp) {
            list.add(x.toChapterModel())
        }
        activity.listAllChapter = list
    }
}
