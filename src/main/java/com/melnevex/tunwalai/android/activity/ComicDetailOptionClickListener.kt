/*
 * Handles taps in the comic detail options bottom sheet by matching the option's string key and
 * acting on the ComicDetailActivity. Every handled branch dismisses the sheet first. Most branches
 * then delegate to activity methods. START_READING instead clears reading state in several stores:
 * last-read chapter, read info, history and the bookmark.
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

class ComicDetailOptionClickListener(
    private val fragment: MenuListBottomSheetDialogFragment,
    private val activity: ComicDetailActivity,
) : MenuListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(position: Int, value: String) {
        // Only the six keys below do anything; any other value is ignored and the sheet stays
        // open.
        when (value) {
            "DOWNLOAD" -> {
                fragment.dismiss()
                activity.downloadAll()
            }
            "START_READING" -> {
                fragment.dismiss()
                // The button label goes back to the start-reading text before progress is cleared,
                // so the UI matches the reset state.
                activity.binding.buttonStartRead.setText(R.string.start_read)
                activity.scrollToTop()

                // Reset the stored reading progress so the story starts over
                UserPref.saveLastRead(
                    activity,
                    activity.userInfoModel?.userProfileModel?.id ?: "",
                    activity.mStoryDetailModel?.id ?: "",
                    "",
                )
                // An empty ListReadedInfo overwrites the saved per-chapter read information for
                // this user and story.
                UserPref.saveReadInformation(
                    activity,
                    activity.userInfoModel?.userProfileModel?.id,
                    activity.storyId,
                    ListReadedInfo(),
                )
                MyHistoryChapterUtil.getInstance().removeHistoryChapter(activity, activity.storyId)
                // storyId must parse as an Int here; toInt throws NumberFormatException for a
                // non-numeric id.
                activity.mViewModel.deleteBookmark(UserStorage.getMelnevexId(), activity.storyId.toInt())

                // Menu items are rechecked after the bookmark and history are gone, so options
                // tied to progress can update.
                activity.checkMenuItem()
                // RESULT_OK is set without finishing, so whichever screen started this one for a
                // result receives it once this activity ends.
                activity.setResult(Activity.RESULT_OK)
            }
            "REPORT" -> {
                fragment.dismiss()
                val userInfoModel = AppConfig.getInstance().userInfoModel
                // Reporting requires a signed-in user; without a user model the login screen opens
                // instead of the report form.
                if (userInfoModel != null) {
                    val intent = Intent(activity, ReportActivity::class.java)
                    intent.putExtra("key_story_id", activity.storyId)
                    intent.putExtra("key_comic", true)
                    // Launched through the fragment, which the branch above has already asked to
                    // dismiss.
                    fragment.startActivity(intent)
                } else {
                    activity.openActivityLogin()
                }
            }
            "DELETE_DOWNLOAD" -> {
                fragment.dismiss()
                activity.deleteThisStory()
            }
            "SHOW_ALL_CHAPTER" -> {
                fragment.dismiss()
                activity.toggleShowChapter()
            }
            "ADD_TO_TUNLIST" -> {
                fragment.dismiss()
                val intent = Intent(activity, AddToMyTunListActivity::class.java)
                intent.putExtra("STORY_ID", activity.storyId)
                fragment.startActivity(intent)
            }
        }
    }
}
