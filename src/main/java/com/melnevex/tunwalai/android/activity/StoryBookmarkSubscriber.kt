/*
 * Responds to a story bookmark update by dropping the START_READING menu option and rebuilding the
 * read list for the current user and story.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.utils.AppConfig

internal class StoryBookmarkSubscriber(private val activity: ComicDetailActivity) :
    (Long?) -> Unit {
    override fun invoke(value: Long?) {
        val index =
            activity.menuOption.find { it.type == "START_READING" }
        // The emitted value is ignored. With no START_READING entry nothing happens, so only the
        // first emission after the option is added rebuilds the list.
        if (index != null) {
            activity.menuOption.remove(index)
            activity.setReadList(
                AppConfig.getInstance().userInfoModel,
                activity.storyId
            )
        }
    }

}
