/*
 * Callback that removes the START_READING entry from the activity's menu options and then
 * refreshes the read list. Its Long argument is ignored.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.utils.AppConfig

internal class StartReadingRemover(private val activity: ComicDetailActivity) : (Long) -> Unit {
    override fun invoke(it: Long) {
        val obj = activity.menuOption.firstOrNull { it.type == "START_READING" }
        // Only the first matching entry is removed, and nothing is refreshed when no entry
        // matches.
        if (obj != null) {
            activity.menuOption.remove(obj)
            activity.setReadList(AppConfig.getInstance().userInfoModel, activity.storyId)
        }
    }
}
