/*
 * Handles the reader's action sheet choices by item id: sharing the chapter, reporting it,
 * restarting it, scrolling to the top or going to the first page. It reads the activity's view
 * model, chapter list and selected position, so these must be filled in before the sheet is used.
 * Restarting asks for confirmation, clears the saved reading progress for the current chapter,
 * saves it, and then redraws the page.
 */
package com.melnevex.tunwalai.android.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserPref

internal class ReaderActionSheetCallback(private val activity: ReaderActivity) :
    ActionSheetCallBack {

    override fun data(item: ActionSheetModel, position: Int) {
        // The selection is chosen only by item.id, and position is not used. Any id outside 0 to 4
        // does nothing.
        when (item.id) {
            // share
            0 -> {
                val bookName = (activity.mViewModel.storyDetailModel.value)?.subject ?: ""
                val url = "https://www.novelsite.example/chapter/${activity.chapterId}"
                // mSelectedPosition must be a valid index into mChapterModelArrayList. The share,
                // report and restart branches all index it.
                val chapterSelectedName =
                    activity.mChapterModelArrayList[activity.mSelectedPosition].name
                val msgLoan = "$bookName | $chapterSelectedName \n $url"
                ShareUtils.shareText(activity, msgLoan)
            }

            // report
            1 -> {
                // The report screen opens only when a connection is available. Otherwise the tap
                // is dropped with no message here.
                if (InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                    val reportIntent = Intent(activity, ReportActivity::class.java)
                    reportIntent.putExtra(
                        "key_story_id",
                        activity.mViewModel.storyDetailModel.value?.id
                    )
                    reportIntent.putExtra(
                        "key_chapter_id",
                        activity.mChapterModelArrayList[activity.mSelectedPosition].id
                    )
                    activity.startActivity(reportIntent)
                }
            }

            // start reading the chapter over
            2 -> {
                // Progress is reset only after the user confirms with the yes button. The no
                // button just closes the dialog.
                DialogUtil.showOptionDialog(
                    activity,
                    activity.getString(R.string.text_reader_start_over),
                    activity.getString(
                        R.string.text_reader_start_over_description_format,
                        activity.mChapterModelArrayList[activity.mSelectedPosition].name ?: ""
                    ),
                    activity.getString(R.string.text_yes),
                    { _: DialogInterface?, _: Int ->
                        UserPref.saveReadInformation(
                            activity,
                            AppConfig.getInstance()?.userInfoModel?.userProfileModel?.id,
                            activity.mViewModel.storyDetailModel.value?.id,
                            activity.mViewModel.listReadInfo.value?.also { listReadInfo ->
                                listReadInfo.get(
                                    activity.mViewModel.storyDetailModel.value?.id
                                        ?: "", activity.chapterId ?: ""
                                )?.also { readInfo ->
                                    readInfo.bubblePosition = 0
                                    // These lines, together with bubblePosition just above, set
                                    // the cached read info for this story and chapter back to the
                                    // start. The change is made on the object itself inside
                                    // listReadInfo, so the list that is saved already holds the
                                    // reset values.
                                    readInfo.scrollPercent = 0.0
                                    readInfo.scrollPercentPlusView = 0.0
                                    readInfo.maxHeightScroll = 0
                                }
                            })
                        // The refresh is posted to the main thread with a 150 ms delay, after the
                        // read info has been saved.
                        Handler(Looper.getMainLooper()).postDelayed({
                            activity.binding.slidingPageLayout.refreshCurrentPage()
                        }, 150)
                    },
                    activity.getString(R.string.text_no)
                )
            }
            // scroll to top
            3 -> {
                // This only emits a signal. The actual scrolling is done by whatever subscribes to
                // this subject.
                activity.mViewModel.scrollToTopSubject.onNext(true)
            }
            // go to first page
            4 -> {
                activity.mViewModel.scrollToFirstPageSubject.onNext(true)
            }
        }
    }
}
