/*
 * Dispatches a chapter option picked by the user to a publish, schedule or hide flow, each run in
 * a coroutine tied to the activity. Publish waits on a confirmation sheet, schedule hands off to
 * the parent listener with a callback, and hide calls publishChapter directly and reports errors;
 * other options do nothing.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.launch

class ChapterOptionHandler(
    private val activity: EditComicDetailActivity,
    private val info: EditComicDetailItem.ChapterInfo,
    private val parent: EditComicDetailChapterListener
) : Function1<CHAPTER_OPTION, Unit> {
    override fun invoke(option: CHAPTER_OPTION) {
        // lifecycleScope cancels the launched work when the activity is destroyed, which matters
        // for the suspending publishChapter call under HIDE.
        activity.lifecycleScope.launch {
            when (option) {
                CHAPTER_OPTION.PUBLISH_NOW -> {
                    val dialog = ConfirmPublishBottomSheetDialogFragment.newInstance(
                        activity.getSchedulePostSettingModel(
                            activity.editComicDetailViewModel.editComicDetail.value,
                            info
                        )
                    )
                    // Nothing is published here; publishing runs through PublishChapterAction only
                    // once the user confirms in the sheet.
                    dialog.setOnButtonConfirmClicked(
                        PublishChapterAction(activity, info)
                    )
                    dialog.show(
                        activity.supportFragmentManager,
                        "ConfirmPublishBottomSheetDialogFragment"
                    )
                }
                CHAPTER_OPTION.SCHEDULE_POST -> {
                    // The callback schedules this chapter with whatever model the schedule dialog
                    // returns.
                    parent.openSchedulePostDialogFragment(
                        activity.getSchedulePostSettingModel(
                            activity.editComicDetailViewModel.editComicDetail.value,
                            info
                        ),
                        { model -> activity.schedulePublishChapter(info, model) }
                    )
                }
                CHAPTER_OPTION.HIDE -> {
                    val result = activity.publishChapter(info, PublishStatus.HIDE, null)
                    // A successful result is ignored here; only errors reach the user.
                    if (result is Result.Error) {
                        activity.showErrorDialog(
                            errorMessage = result.throwable.getHttpErrorMessage()
                        )
                    }
                }
                else -> {
                }
            }
        }
    }
}
