/*
 * Maps each menu key chosen in the story detail bottom sheet to an action on
 * StoryDetailActivityV3. Every branch first dismisses the sheet, then either calls back into the
 * activity or starts another screen from the fragment; keys not listed do nothing.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent

import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.create.AddToMyTunListActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.MyHistoryChapterUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage

/**
 * Defines the callbacks when user selects a menu in [MenuListBottomSheetDialogFragment].
 */
class OptionDialogClickListener(private val dialogFragment: MenuListBottomSheetDialogFragment, private val activity: StoryDetailActivityV3) : MenuListBottomSheetAdapter.OnOptionItemClickListener {
    /**
     * Matching is by the menu string and not by position, so these keys must equal the strings the
     * sheet's items send.
     */
    override fun onClick(position: Int, menu: String) {
        when (menu) {
            "START_READING" -> {
                dialogFragment.dismiss()
                activity.binding.buttonStartRead.setText(R.string.start_read)
                activity.scrollToTop()

                // Resets reading progress: the last-read entry gets an empty chapter, read info
                // becomes an empty ListReadedInfo, and chapter history is dropped. The bookmark
                // delete that follows needs a numeric storyId, as Integer.parseInt throws
                // otherwise.
                UserPref.saveLastRead(activity, activity.userInfoModel?.userProfileModel?.id ?: "", activity.mStoryDetailModel?.id ?: "", "")
                UserPref.saveReadInformation(activity, activity.userInfoModel?.userProfileModel?.id, activity.storyId, ListReadedInfo())
                MyHistoryChapterUtil.getInstance().removeHistoryChapter(activity, activity.storyId)
                // set bookmark to initial status
                activity.mViewModel.deleteBookmark(UserStorage.melnevexId, Integer.parseInt(activity.storyId))

                // Menu items are refreshed after the reset, and RESULT_OK is set so the launching
                // screen receives OK when this activity finishes.
                activity.checkMenuItem()
                activity.setResult(Activity.RESULT_OK)
            }
            "REPORT" -> {
                dialogFragment.dismiss()
                // Reporting needs a signed-in user; with no userInfoModel the login screen opens
                // instead.
                AppConfig.getInstance().userInfoModel?.let {
                    val intent = Intent(activity, ReportActivity::class.java)
                    intent.putExtra("key_story_id", activity.storyId)
                    dialogFragment.startActivity(intent)
                } ?: run {
                    activity.openActivityLogin()
                }
            }
            "DOWNLOAD" -> {
                dialogFragment.dismiss()
                activity.downloadAll()
            }
            "DELETE_DOWNLOAD" -> {
                dialogFragment.dismiss()
                activity.deleteThisStory()
            }
            "SHOW_ALL_CHAPTER" -> {
                dialogFragment.dismiss()
                activity.toggleShowChapter()
            }
            "ADD_TO_TUNLIST" -> {
                dialogFragment.dismiss()
                // The story id goes under "STORY_ID", a different key from the report screen's
                // "key_story_id".
                val intent = Intent(activity, AddToMyTunListActivity::class.java)
                intent.putExtra("STORY_ID", activity.storyId)
                dialogFragment.startActivity(intent)
            }
        }
    }
}
