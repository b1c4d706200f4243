/*
 * Handles messages on the given looper to drive the detail screen's download progress bar. Message
 * 324 carries WorkInfo items, and those tagged with the story's chapter tag set the bar. When all
 * tagged work is finished, or none is tagged, the bar is hidden after 200 ms, the menu is
 * rechecked and isDownloading is cleared. Otherwise the bar stays visible. Message 325 saves the
 * current chapter display to the database.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.work.WorkInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible

class OfflineHandler(
    private val activity: ComicDetailActivity,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            324 -> {
                // msg.obj must hold a list of WorkInfo, or this cast throws.
                val workInfos = msg.obj as MutableList<WorkInfo>
                val workInfoFilterIsFinish = ArrayList<WorkInfo>()
                workInfos.forEach {
                    if (it.tags.contains("${activity.storyId}_chapter") && it.state.isFinished) {
                        workInfoFilterIsFinish.add(it)
                    }
                }
                // Only a truly empty list takes the else branch. A list with no tagged items comes
                // here with totalAll 0.
                if (workInfos.isNotEmpty()) {
                    val totalFinish = workInfoFilterIsFinish.size
                    val workFilter = ArrayList<WorkInfo>()
                    workInfos.forEach {
                        if (it.tags.contains("${activity.storyId}_chapter")) {
                            workFilter.add(it)
                        }
                    }
                    val totalAll = workFilter.size
                    // For example, 3 finished out of 4 tagged gives 75f. With 0 tagged it is 0f/0,
                    // which is NaN, and the progress update below skips it.
                    val percent: Float = (totalFinish * 100f) / totalAll

                    activity.runOnUiThread {
                        if(totalAll == 0 || totalFinish == totalAll){
                            // The 200 ms delay lets the final progress value show before the bar
                            // is hidden.
                            postDelayed({
                                activity.runOnUiThread {
                                    activity.binding.progressAllDownload.gone()
                                    activity.checkMenuItem()
                                    activity.isDownloading = false
                                }
                            }, 200)
                        }else{
                            activity.binding.progressAllDownload.visible()
                        }
                        if (!percent.isNaN()) activity.binding.progressAllDownload.progress = percent
                    }
                } else {
                    activity.runOnUiThread {
                        activity.isDownloading = false
                        activity.binding.progressAllDownload.gone()
                    }
                }
            }
            325 -> {
                activity.saveCurrentChapterDisplayToDatabase()
            }
        }
    }
}
