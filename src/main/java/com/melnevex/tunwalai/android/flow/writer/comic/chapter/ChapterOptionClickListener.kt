/*
 * Handles a tap in the chapter option sheet by matching the tapped label against string resources
 * and running the chosen publish action on the owning EditComicChapterActivity. Showing builds a
 * schedule and price model from the activity's current fields and asks for confirmation first.
 * Hiding asks for confirmation only when the chapter is scheduled. Both call publishChapter in the
 * activity's lifecycleScope, finishing the activity on success and showing the HTTP error text on
 * failure. Schedule options hand off to the activity's publish-time dialog, and the option sheet
 * is dismissed after every tap, even one whose label matches no branch.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ClearSchedulePostBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.launch

class ChapterOptionClickListener(
    private val activity: EditComicChapterActivity,
    private val optionDialog: OptionListBottomSheetDialogFragment
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(position: Int, value: String) {
        // Branches compare the displayed text, not an id, so if two resources resolved to the same
        // translated string the first matching branch would win.
        when (value) {
            activity.getString(R.string.text_chapter_option_show_chapter) -> {
                // The title is read from the edit text as currently typed, so unsaved edits appear
                // in the confirmation; the last argument is passed as null.
                val settingModel = SchedulePostSettingModel(
                    activity.storyId,
                    activity.chapterId,
                    activity.storyTitle,
                    activity.binding.editTextChapterTitle.text.toString(),
                    activity.storyImageUrl,
                    activity.selectedCoin,
                    activity.isSelectOnlyCoin,
                    activity.selectedEarlyAccessDate,
                    activity.earlyAccessEndDateUtc,
                    null
                )

                val confirmPublishBottomSheetDialog = ConfirmPublishBottomSheetDialogFragment.newInstance(settingModel)
                // Publishing starts only after the user confirms; the coroutine is tied to the
                // activity's lifecycleScope and is cancelled if the activity is destroyed first.
                confirmPublishBottomSheetDialog.setOnButtonConfirmClicked {
                    activity.lifecycleScope.launch {
                        // Success finishes the activity, Error shows the HTTP error message and
                        // leaves the editor open, and any other Result variant is ignored.
                        when (val flow = activity.publishChapter(PublishStatus.SHOW, null)) {
                            is Result.Success -> {
                                activity.finish()
                            }
                            is Result.Error -> {
                                activity.showErrorDialog(message = flow.throwable.getHttpErrorMessage())
                            }
                            else -> {}
                        }
                    }
                }
                confirmPublishBottomSheetDialog.show(
                    activity.supportFragmentManager,
                    "ConfirmPublishBottomSheetDialogFragment"
                )
            }
            // Both schedule labels open the same publish-time dialog; which of the two was tapped
            // is not passed on.
            activity.getString(R.string.text_chapter_option_hide_set_schedule),
            activity.getString(R.string.text_chapter_option_set_schedule_post) -> {
                activity.openSetPublishTimeDialogFragment()
            }
            activity.getString(R.string.text_chapter_option_hide_chapter) -> {
                // A scheduled chapter needs confirmation before hiding clears its schedule; any
                // other status hides at once with no dialog.
                if (activity.editComicChapterViewModel.comicStatus == PublishStatus.SCHEDULE_POST) { // Clear Schedule Post
                    val clearSchedulePostBottomSheetDialog = ClearSchedulePostBottomSheetDialogFragment.newInstance()
                    clearSchedulePostBottomSheetDialog.setOnButtonConfirmClick {
                        activity.lifecycleScope.launch {
                            when (val flow = activity.publishChapter(PublishStatus.HIDE, null)) {
                                is Result.Success -> {
                                    activity.finish()
                                }
                                is Result.Error -> {
                                    activity.showErrorDialog(message = flow.throwable.getHttpErrorMessage())
                                }
                                else -> {}
                            }
                        }
                    }
                    clearSchedulePostBottomSheetDialog.show(
                        activity.supportFragmentManager,
                        "ClearSchedulePostBottomSheetDialogFragment"
                    )
                } else { // Unpublish
                    activity.lifecycleScope.launch {
                        when (val flow = activity.publishChapter(PublishStatus.HIDE, null)) {
                            is Result.Success -> {
                                activity.finish()
                            }
                            is Result.Error -> {
                                activity.showErrorDialog(message = flow.throwable.getHttpErrorMessage())
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
        // Runs after every branch; the confirmation sheets were shown on the activity's fragment
        // manager, so dismissing this sheet does not close them.
        optionDialog.dismiss()
    }
}
