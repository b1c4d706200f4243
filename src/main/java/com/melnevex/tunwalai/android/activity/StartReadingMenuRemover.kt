package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * Removes the START_READING option from the activity's menu and refreshes the reading list for the
 * current user and story.
 */
private class StartReadingMenuRemover(private val activity: StoryDetailActivityV3) : (Long) -> Unit {
    override fun invoke(firstItemId: Long) {
        // Only the first matching item is removed, and without a match nothing else happens.
        val foundItem = activity.menuOption.firstOrNull { it.type == "START_READING" }
        if (foundItem != null) {
            activity.menuOption.remove(foundItem)
            activity.setReadList(AppConfig.getInstance().userInfoModel, activity.storyId)
        }
    }
}
