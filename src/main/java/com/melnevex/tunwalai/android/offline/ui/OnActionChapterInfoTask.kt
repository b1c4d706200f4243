/*
 * Saves a chapter action's data on the IO dispatcher, then, back in the caller's context, hides
 * the loading dialog and redraws that chapter's row in the list.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnActionChapterInfoTask(private val loading: TransparentProgressDialog, private val activity : OfflineStoryDetailV2Activity,private val info : ChapterAction) {

    suspend fun execute(){
        withContext(Dispatchers.IO){
            saveChapterInfo(activity,info)
        }
        // Reached only when saveChapterInfo returns normally; an exception from it skips the
        // dismiss and the refresh.
        loading.dismiss()
        activity.adapter.notifyItemChanged(info.position)
    }
}
