/*
 * Handles taps in the comic reader's action sheet by item id: 0 shares the current chapter, 1
 * opens the report screen, 2 resets the saved reading position after a confirm dialog, and 3 and 4
 * scroll to the top or first page. Every branch that needs the chapter reads
 * mChapterModelArrayList[mSelectedPosition], so that index must be valid when an item is tapped.
 * Any other id does nothing.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserPref

class ComicReaderActionSheetCallback(
    private val activity: ComicReaderActivity
) : ActionSheetCallBack {

    override fun data(item: ActionSheetModel, position: Int) {
        when (item.id) {
            0 -> {
                // With no story detail loaded the subject is empty, so the shared text starts with
                // the " | " separator.
                val subject = activity.mViewModel.storyDetailModel.value?.subject ?: ""
                val text = subject + " | " +
                    activity.mChapterModelArrayList[activity.mSelectedPosition].name +
                    " \n https://www.novel-reader.example/chapter/" + activity.chapterId
                ShareUtils.shareText(activity, text)
            }
            // Without a connection the tap does nothing, and no message is shown.
            1 -> if (InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                val intent = Intent(activity, ReportActivity::class.java)
                intent.putExtra("key_story_id", activity.mViewModel.storyDetailModel.value?.id)
                intent.putExtra("key_chapter_id", activity.mChapterModelArrayList[activity.mSelectedPosition].id)
                intent.putExtra("key_comic", true)
                activity.startActivity(intent)
            }
            2 -> DialogUtil.showOptionDialog(
                activity,
                activity.getString(R.string.text_reader_start_over),
                activity.getString(
                    R.string.text_reader_start_over_description_format,
                    activity.mChapterModelArrayList[activity.mSelectedPosition].name ?: ""
                ),
                activity.getString(R.string.text_yes),
                { _, _ ->
                    val userId = AppConfig.getInstance()?.userInfoModel?.userProfileModel?.id
                    val storyId = activity.mViewModel.storyDetailModel.value?.id
                    // Reset the saved reading position of the current chapter
                    val readInfo: ListReadedInfo? = activity.mViewModel.listReadInfo.value?.apply {
                        get(activity.mViewModel.storyDetailModel.value?.id ?: "", activity.chapterId ?: "")?.apply {
                            // These four fields are zeroed only when an entry exists for the story
                            // and chapter ids. If listReadInfo has no value, readInfo is null, and
                            // that null is still passed to saveReadInformation.
                            bubblePosition = 0
                            scrollPercent = 0.0
                            scrollPercentPlusView = 0.0
                            maxHeightScroll = 0
                        }
                    }
                    UserPref.saveReadInformation(activity, userId, storyId, readInfo)
                    // The page refresh is posted to the main looper 150 ms later instead of
                    // running at once, after the reading information has been saved.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.binding.slidingPageLayout.refreshCurrentPage()
                    }, 150L)
                },
                activity.getString(R.string.text_no)
            )
            // Items 3 and 4 only emit true on view-model subjects; whatever subscribes to those
            // subjects does the scrolling.
            3 -> activity.mViewModel.scrollToTopSubject.onNext(true)
            4 -> activity.mViewModel.scrollToFirstPageSubject.onNext(true)
        }
    }

}
