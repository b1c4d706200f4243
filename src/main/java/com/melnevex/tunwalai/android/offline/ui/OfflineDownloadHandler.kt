/*
 * Handles messages on the given looper for the offline story screen. One message carries the
 * WorkManager infos of chapter downloads and drives the overall progress bar; the other triggers
 * saveCurrentChapterDisplayToDatabase. Only infos tagged "<storyId>_chapter" are counted, and
 * finished ones count as done.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.work.WorkInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible

class OfflineDownloadHandler(
    private val activity: OfflineStoryDetailV2Activity,
    looper: Looper
) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // work infos of the chapter downloads
            324 -> {
                // The sender must put the list of WorkInfo in msg.obj.
                val workInfos = msg.obj as MutableList<WorkInfo>
                val workInfoFilter = workInfos.filter {
                    (it.tags.contains("${activity.storyId}_chapter") && it.state.isFinished)
                }
                if (workInfos.size > 0) {
                    // This is the percent of the story's chapter work that is finished: 3 finished
                    // out of 4 tagged gives 75f. With no tagged infos it is 0f/0, which is NaN and
                    // is skipped below.
                    val progress =
                        workInfoFilter.size * 100f / workInfos.filter { it.tags.contains("${activity.storyId}_chapter") }.size
                    activity.runOnUiThread {
                        if (workInfos.filter { it.tags.contains("${activity.storyId}_chapter") }.size == 0 || workInfoFilter.size == workInfos.filter { it.tags.contains("${activity.storyId}_chapter") }.size) {
                            // Once all tagged work is finished, a 200 ms delay passes before the
                            // bar is hidden, the menu is rechecked and isDownloading is cleared.
                            postDelayed({
                                activity.runOnUiThread {
                                    activity.binding.progressAllDownload.gone()
                                    activity.checkMenuItem()
                                    activity.isDownloading = false
                                }
                            }, 200)
                        } else {
                            activity.binding.progressAllDownload.visible()
                        }
                        if (!progress.isNaN()) activity.binding.progressAllDownload.progress = progress
                    }
                } else {
                    // An empty list means no work is reported, so the download state is cleared at
                    // once.
                    activity.runOnUiThread {
                        activity.isDownloading = false
                        activity.binding.progressAllDownload.gone()
                    }
                }
            }
            // save the current chapter display
            325 -> activity.saveCurrentChapterDisplayToDatabase()
        }
    }
}
