/*
 * Removes the story detail screen's START_READING menu entry, if there is one, and then refreshes
 * the screen's read list with the current user's info.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.utils.AppConfig

class StartReadingRemoverForStoryDetail(private val activity: StoryDetailActivityV3) : (Long) -> Unit {
    override fun invoke(storyId: Long) {
        // Only the first matching entry is removed; with no match, the read list is not refreshed.
        activity.menuOption.find { menuListItem: MenuListItem ->
            menuListItem.type == "START_READING"
        }?.let {
            activity.menuOption.remove(it)
            activity.setReadList(AppConfig.getInstance().userInfoModel, activity.storyId)
        }
    }
}
