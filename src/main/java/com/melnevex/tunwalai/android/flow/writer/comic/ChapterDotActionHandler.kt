/*
 * Turns one choice from a comic chapter's popup menu into the matching dialog, view model call or
 * listener call for that chapter. The handler is itself a function of ACTION, so it can be handed
 * to the menu as its click callback; each call dismisses the popup and then branches on the
 * action. Most branches open a bottom sheet or dialog whose confirm callback is an action object
 * built from the activity and this chapter's info. Publishing and schedule editing go through the
 * listener, while hiding and deleting call the activity and its view model directly.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.widget.PopupWindow

import androidx.lifecycle.lifecycleScope

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.comic.DeleteComicChapterRequestModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.adapter.ACTION
import com.melnevex.tunwalai.android.flow.writer.DeleteChapterBottomSheetDialog
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage

import kotlinx.coroutines.launch

import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * One handler serves one chapter in one popup; isOnlineChapter decides which confirmation the
 * delete-draft action shows.
 */
class ChapterDotActionHandler(
    private val popupWindow: PopupWindow,
    private val info: EditComicDetailItem.ChapterInfo,
    private val activity: EditComicDetailActivity,
    private val isOnlineChapter: Boolean,
    private val listener: ChapterDotClickListener,
) : (ACTION) -> Unit {
    /**
     * The popup is dismissed before branching, so it closes even when a branch returns early or
     * the action is not handled.
     */
    override fun invoke(action: ACTION) {
        popupWindow.dismiss()
        when (action) {
            ACTION.SAVE_CHAPTER -> {
                // Publishing needs a chapter name, so an empty subject shows an error and the
                // publish dialog never opens.
                if (info.subject.isEmpty()) {
                    activity.showErrorDialog(
                        errorMessage = activity.getString(R.string.text_writer_please_specify_chapter_name)
                    )
                    return
                }

                // The publish dialog starts from the chapter's current status mapped through
                // PublishStatus, and the schedule picked there is passed to the listener, which
                // does the publishing.
                activity.openPublishDialog(PublishStatus.getStatus(info.status)) { schedule ->
                    listener.publishChapter(
                        info = info,
                        schedule = schedule
                    )
                }
            }
            ACTION.DELETE_DRAFT -> {
                // Online chapters get a generic confirm sheet that deletes the draft by chapter id
                // on confirm; other chapters get the delete-chapter sheet with
                // DeleteDraftChapterAction as its confirm handler.
                if (isOnlineChapter) {
                    ConfirmOptionBottomSheet.newInstance(
                        title = activity.getString(R.string.text_dialog_delete_online_draft_title),
                        description = activity.getString(R.string.text_dialog_delete_online_draft_description),
                        confirmText = activity.getString(R.string.confirm),
                        cancelText = activity.getString(R.string.text_not_now),
                        onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                            override fun callback() {
                                activity.deleteDraftChapter(info.chapterId)
                            }
                        },
                    ).show(
                        activity.supportFragmentManager, "ConfirmOptionBottomSheet"
                    )
                } else {
                    DeleteChapterBottomSheetDialog
                        .newInstance()
                        .apply {
                            setOnButtonConfirmClicked(
                                DeleteDraftChapterAction(
                                    this@ChapterDotActionHandler.activity,
                                    info,
                                )
                            )
                        }
                        .show(activity.supportFragmentManager, DeleteChapterBottomSheetDialog::class.java.simpleName)
                }
            }
            // Showing builds the same schedule settings as EDIT_SCHEDULE_POST, then hands them to
            // a publish confirmation sheet whose confirm runs ChapterStatusAction.
            ACTION.SHOW_CHAPTER -> {
                val schedulePostSettingModel =
                    activity.getSchedulePostSettingModel(activity.storyInfo, info)
                // Unlike EDIT_SCHEDULE_POST, the chapter's schedule is set to null on these
                // settings before they reach the confirm sheet.
                schedulePostSettingModel.chapterSchedulePostModel = null
                val dialog = ConfirmPublishBottomSheetDialogFragment
                    .newInstance(schedulePostSettingModel)
                    .apply {
                        setOnButtonConfirmClicked(
                            ChapterStatusAction(
                                this@ChapterDotActionHandler.activity,
                                info,
                            )
                        )
                    }
                dialog.show(
                    activity.supportFragmentManager,
                    ConfirmPublishBottomSheetDialogFragment::class.java.simpleName
                )
            }
            ACTION.HIDE_CHAPTER -> {
                // The status from before the change is stored on the activity first, then publish
                // status 0 is requested for this chapter.
                activity.mChapterStatusBefore = info.status
                activity.changeChapterPublishStatus(
                    info = info,
                    publishStatus = 0,
                )
            }
            ACTION.EDIT_PRICE -> {
                // A storyId that does not parse as a Long ends this branch with no dialog and no
                // message.
                val storyId = activity.storyId.toLongOrNull() ?: return
                // The coin dialog starts from the chapter's current price, coin-only flag and
                // early access period; if the end date cannot be parsed, getDateTime gives null,
                // the comparison is not true and 0 is sent.
                SetKeyCoinDialogFragment
                    .newInstance(
                        storyId = storyId,
                        chapterId = info.chapterId.toLong(),
                        selectedCoin = info.coinCost,
                        isSelectOnlyCoin = info.isCoinOnly,
                        contentType = DisplayContent.ContentType.COMIC.name,
                        // the early access period only counts while its end date is still ahead
                        selectedEarlyAccessDate = if (DateTimeUtils.getDateTime(info.earlyAccessEndDateUtc)?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true) info.earlyAccessPeriod else 0,
                    )
                    .apply {
                        // Price changes chosen in the dialog are applied by SetKeyCoinListener for
                        // this chapter.
                        setOnKeyCoinListener(
                            SetKeyCoinListener(
                                this@ChapterDotActionHandler.activity,
                                info,
                            )
                        )
                    }
                    .show(activity.supportFragmentManager, SetKeyCoinDialogFragment::class.java.simpleName)


            }
            ACTION.EDIT_SCHEDULE_POST -> {
                val schedulePostSettingModel =
                    activity.getSchedulePostSettingModel(activity.storyInfo, info)
                // The listener opens the schedule dialog with both callbacks: saving is delegated
                // to SchedulePostSaveAction, while cancelling is handled inline below and returns
                // the delete Result to the dialog.
                listener.openSchedulePostDialogFragment(
                    schedulePostSettingModel,
                    setSchedulePostCallback = SchedulePostSaveAction(
                        activity,
                        schedulePostSettingModel,
                        info,
                    )::invoke,
                    cancelSchedulePostCallback = { schedule ->
                        val result = activity.schedulePostViewModel.deleteSchedulePost(
                            activity.melnevexId,
                            schedulePostSettingModel,
                        )
                        if (result is Result.Success) {
                            // Local state changes only after the server delete succeeds: the
                            // earlier status is kept, the chapter's schedule is marked unpublished
                            // in the view model, and a publish event is tracked.
                            activity.mChapterStatusBefore = info.status
                            activity.editComicDetailViewModel.updateChapterSchedulePost(
                                chapterId = info.chapterId,
                                publishStatus = false,
                                model = schedule,
                            )
                            // If the current time cannot be formatted for the server, the null
                            // falls back to an empty end date in the tracked copy.
                            val nowDate =
                                DateTimeUtils.getServerDateTime(
                                    OffsetDateTime.now()
                                )
                            // The tracked copy shows the chapter as hidden with early access
                            // ending now and the cancelled schedule attached, while the real info
                            // is left as it was.
                            activity.trackAmplitudePublishChapter(
                                info.copyInfo(
                                    earlyAccessEndDateUtc = nowDate ?: "",
                                    status = PublishStatus.HIDE.value,
                                    chapterSchedulePostModel = schedule
                                )
                            )
                        }
                        result
                    }
                )
            }
            ACTION.DELETE_CHAPTER -> {
                DeleteChapterBottomSheetDialog.newInstance()
                    .apply {
                        setOnButtonConfirmClicked {
                            // Deletion runs in the activity's lifecycle scope and collects the
                            // result flow, so one confirm can emit several states before it
                            // finishes.
                            this@ChapterDotActionHandler.activity.lifecycleScope.launch {
                                this@ChapterDotActionHandler.activity.editComicDetailViewModel
                                    .deleteChapter(
                                        request = DeleteComicChapterRequestModel(
                                            melnevexId = this@ChapterDotActionHandler.activity.melnevexId,
                                            chapterId = info.chapterId,
                                            hasDraft = info.hasDraft
                                        )
                                    )
                                    .collect { result ->
                                        if (result is Result.Success) {
                                            // Success hides the loading overlay first, then
                                            // removes the chapter from the view model's published
                                            // list and offers the delete snackbar.
                                            this@ChapterDotActionHandler.activity.translucentLoading.dismiss()
                                            this@ChapterDotActionHandler.activity.editComicDetailViewModel
                                                .removePublishChapter(info.chapterId)
                                            this@ChapterDotActionHandler.activity.showSnackbarDeleteChapter()
                                        } else if (result is Result.Error) {
                                            // Errors also hide the overlay before the HTTP error
                                            // message from the throwable is shown.
                                            this@ChapterDotActionHandler.activity.translucentLoading.dismiss()
                                            this@ChapterDotActionHandler.activity.showErrorDialog(
                                                errorMessage = result.throwable.getHttpErrorMessage()
                                            )
                                        } else {
                                            // Any emission that is neither Success nor Error, such
                                            // as a loading state, shows the translucent loading
                                            // overlay.
                                            this@ChapterDotActionHandler.activity.translucentLoading.show()
                                        }
                                    }
                            }
                        }
                    }
                    .show(activity.supportFragmentManager, DeleteChapterBottomSheetDialog::class.java.simpleName)
            }
            else -> {}
        }
    }
}
