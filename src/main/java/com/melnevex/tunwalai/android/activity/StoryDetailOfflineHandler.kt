/*
 * Reacts to messages on the given looper for a story's offline download. Message 324 carries a
 * WorkInfo list and drives the activity's download progress bar and downloading flag, and message
 * 325 asks the activity to save the current chapter display. UI changes go through runOnUiThread.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.work.WorkInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible

class StoryDetailOfflineHandler(
    private val activity: StoryDetailActivityV3,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            324 -> {
                val workInfoList = msg.obj as MutableList<WorkInfo>
                // Counts works tagged for this story that are finished in any end state, not only
                // succeeded ones.
                val succeededList = workInfoList.filter {
                    it.tags.contains("${activity.storyId}_chapter")
                            && it.state.isFinished
                }
                if (workInfoList.isNotEmpty()) {
                    val succeededSize = succeededList.size
                    val totalSize = workInfoList.filter {
                        it.tags.contains("${activity.storyId}_chapter")
                    }.size
                    // For example, 3 finished of 4 tagged gives 75.0, while 0 tagged gives 0/0,
                    // which is NaN.
                    val progress = (succeededSize * 100.0F) / totalSize
                    activity.runOnUiThread {
                        // When every tagged work is finished, or none is tagged, the bar is hidden
                        // and the menu refreshed 200 ms later through this handler's looper.
                        if (totalSize == 0 || succeededSize == totalSize)
                            postDelayed({
                                activity.runOnUiThread {
                                    activity.binding.progressAllDownload.gone()
                                    activity.checkMenuItem()
                                    activity.isDownloading = false
                                }
                            }, 200)
                        else
                            activity.binding.progressAllDownload.visible()
                        // A NaN progress is skipped so that the bar keeps its last value.
                        if (!progress.isNaN()) activity.binding.progressAllDownload.progress = progress
                    }
                } else activity.runOnUiThread {
                    activity.isDownloading = false
                    activity.binding.progressAllDownload.gone()
                }
            }
            325 -> {
                activity.saveCurrentChapterDisplayToDatabase()
            }
        }
    }
}
