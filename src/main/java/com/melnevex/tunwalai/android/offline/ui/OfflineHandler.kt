/*
 * Handles messages on the given looper for the offline detail screen. Code 324 carries WorkManager
 * WorkInfo items and drives the all-chapters progress bar, and code 325 saves the current chapter
 * display. UI work goes through runOnUiThread. When the download ends, the bar is hidden, the menu
 * is refreshed and isDownloading is cleared.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.work.WorkInfo

import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible

class OfflineHandler(
    private val activity: OfflineComicDetailV2Activity,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // download progress of the story's chapters
            324 -> {
                val items = (msg.obj) as MutableList<WorkInfo>
                val finished = items.filter {
                    it.tags.contains(activity.storyId + "_chapter") && it.state.isFinished
                }
                // The size check counts all work passed in, but done and total count only work
                // tagged storyId + "_chapter"; for example, 3 finished of 4 tagged gives 75.
                if (items.size > 0) {
                    val done = finished.size
                    val total = items.filter {
                        it.tags.contains(activity.storyId + "_chapter")
                    }.size
                    val progress = (done * 100f) / total
                    activity.runOnUiThread {
                        // When total is 0 or every tagged item is finished, the bar is hidden
                        // after 200 ms. With total 0 the progress is 0/0, which is NaN, so it is
                        // not set.
                        if (total != 0 && done != total) {
                            activity.binding.progressAllDownload.visible()
                        } else {
                            postDelayed({
                                activity.runOnUiThread {
                                    activity.binding.progressAllDownload.gone()
                                    activity.checkMenuItem()
                                    activity.isDownloading = false
                                }
                            }, 200)
                        }
                        if (!progress.isNaN()) activity.binding.progressAllDownload.progress = progress
                    }
                } else {
                    activity.runOnUiThread {
                        activity.isDownloading = false
                        activity.binding.progressAllDownload.gone()
                    }
                }
            }
            // save the current chapter display
            325 -> {
                activity.saveCurrentChapterDisplayToDatabase()
            }
        }
    }
}
