/*
 * Handles one item picked from a chapter's overflow menu on the story-edit screen. It closes the
 * popup and then branches on the chosen ACTION. Most branches open a dialog, such as a publish
 * confirmation, coin pricing, a schedule-post form, a publish-option picker or a delete
 * confirmation, and wire that dialog's callback to a small handler object built from the same
 * activity and chapter info. The remaining branches call activity methods directly. The handler
 * reads the activity's storyInfo, storyId and adapter, and writes mChapterStatusBefore before
 * hiding a chapter.
 */
package com.melnevex.tunwalai.android.activity

import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.adapter.ACTION
import com.melnevex.tunwalai.android.flow.writer.DeleteChapterBottomSheetDialog
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.launch

/**
 * Implementing Function1 lets an instance be passed wherever an (ACTION) -> Unit click callback is
 * expected. All chapter data is captured when the instance is built: position is the row index
 * used for adapter removal, and hasDraft decides whether deleting a chapter also deletes its
 * draft.
 */
class ChapterDotActionHandler(
    private val popupWindow: PopupWindow,
    private val activity: EditStoryDetailActivity,
    private val info: ChapterInfo,
    private val initValue13: EditStoryChapterListener,
    private val isOnlineChapter: Boolean,
    private val position: Int,
    private val hasDraft: Boolean,
) : Function1<ACTION, Unit> {
    /**
     * Dismissal happens before any branch runs, so the popup also closes when a branch returns
     * early or shows only an error.
     */
    override fun invoke(clickAction: ACTION) {
        popupWindow.dismiss()

        // The local function is declared here and called once at the end of invoke. A bare return
        // inside it leaves only this function, but since nothing follows that call, it also ends
        // invoke.
        fun handleClickAction(

        ) {
        // Inside apply, unqualified calls such as supportFragmentManager, getString and
        // showErrorDialog resolve on the activity.
        activity.apply {
            when (clickAction) {
                ACTION.SHOW_CHAPTER -> {
                    // The schedule-post model is passed with chapterSchedulePostModel cleared. If
                    // getSchedulePostSettingModel returns null, the apply is skipped and null is
                    // passed to newInstance.
                    ConfirmPublishBottomSheetDialogFragment.newInstance(
                        activity.getSchedulePostSettingModel(
                            activity.storyInfo?.story,
                            info
                        )?.apply { chapterSchedulePostModel = null })
                        .apply {
                            // The confirm button hands off to ChapterPublishStatusAction for this
                            // chapter.
                            setOnButtonConfirmClicked(ChapterPublishStatusAction(this@ChapterDotActionHandler.activity, info))
                        }
                        .show(
                            supportFragmentManager,
                            "ConfirmPublishBottomSheetDialogFragment"
                        )
                }
                ACTION.HIDE_CHAPTER -> {
                    // The chapter's current status is stored on the activity before the status
                    // change is requested, so the earlier value stays available afterwards.
                    mChapterStatusBefore = info.status
                    changeChapterPublishStatus(info.chapterId, 0)
                }
                ACTION.EDIT_PRICE -> {
                    // If storyId is null or not a number, toLongOrNull yields null and the handler
                    // returns without showing the dialog. A missing displayContent falls back to
                    // the NOVEL type name.
                    SetKeyCoinDialogFragment.newInstance(
                        storyId?.toLongOrNull() ?: return,
                        info.chapterId,
                        info.coinCost,
                        info.isCoinOnly,
                        info.displayContent?.name ?: DisplayContent.ContentType.NOVEL.name,
                        // Early access period only applies while the early access end date is still ahead
                        DateTimeUtils.getDateTime(info.earlyAccessEndDateUtc)?.let {
                            // For example, an end date one day ahead passes
                            // info.earlyAccessPeriod. A date in the past, or one that getDateTime
                            // cannot parse, passes 0, as does a null earlyAccessPeriod.
                            if (it.isAfter(OffsetDateTime.now(ZoneOffset.UTC))) {
                                info.earlyAccessPeriod
                            } else null
                        } ?: 0).apply {
                        // KeyCoinFinishedListener receives the outcome of the price dialog for
                        // this chapter.
                        setOnKeyCoinListener(KeyCoinFinishedListener(this@ChapterDotActionHandler.activity, info))
                    }.show(
                        supportFragmentManager,
                        "SetKeyCoinDialogFragment"
                    )
                }
                ACTION.EDIT_SCHEDULE_POST -> {
                    // When no settings model can be built, nothing is opened.
                    val model = activity.getSchedulePostSettingModel(
                        activity.storyInfo?.story,
                        info
                    ) ?: return
                    // The submit and delete handlers are both built with the same model instance
                    // that the dialog shows.
                    initValue13.openSchedulePostDialogFragment(
                        model,
                        SchedulePostSubmitHandler(activity, info, model)::invoke,
                        SchedulePostDeleteHandler(activity, info, model)::invoke
                    )
                }
                ACTION.SAVE_CHAPTER -> {
                    // A chapter with a null or empty subject gets an error dialog, and the publish
                    // picker is never opened.
                    if (info.subject.isNullOrEmpty()) {
                        showErrorDialog(
                            message = getString(R.string.text_writer_please_specify_chapter_name)
                        )
                        return
                    }

                    // A null status is treated as 0 when choosing the PublishStatus. The selected
                    // option is handled in lifecycleScope, so the work is cancelled if the
                    // activity is destroyed.
                    openPublishDialog(PublishStatus.getStatus(info.status ?: 0), { option ->
                        lifecycleScope.launch {
                            when (option) {
                                CHAPTER_OPTION.PUBLISH_NOW -> {
                                    // This is the same confirmation sheet as SHOW_CHAPTER, but
                                    // confirming goes to ShowChapterLauncher, which also receives
                                    // the listener and the online flag.
                                    ConfirmPublishBottomSheetDialogFragment.newInstance(
                                        activity.getSchedulePostSettingModel(
                                            activity.storyInfo?.story,
                                            info
                                        )?.apply { chapterSchedulePostModel = null })
                                        .apply {
                                            setOnButtonConfirmClicked(
                                                ShowChapterLauncher(
                                                    this@ChapterDotActionHandler.activity,
                                                    initValue13,
                                                    isOnlineChapter,
                                                    info
                                                )::invoke
                                            )
                                        }
                                        .show(
                                            supportFragmentManager,
                                            "ConfirmPublishBottomSheetDialogFragment"
                                        )

                                }
                                CHAPTER_OPTION.SCHEDULE_POST -> {
                                    // If no settings model is available, return@launch ends only
                                    // this coroutine and no dialog appears.
                                    initValue13.openSchedulePostDialogFragment(
                                        activity.getSchedulePostSettingModel(
                                            activity.storyInfo?.story,
                                            info
                                        ) ?: return@launch,
                                        ScheduledChapterPublishAction(
                                            activity,
                                            initValue13,
                                            isOnlineChapter,
                                            info
                                        )::invoke
                                    )
                                }
                                CHAPTER_OPTION.HIDE -> {
                                    // Only a Result.Error is acted on here, by showing its
                                    // message. A successful result needs no further step in this
                                    // handler.
                                    val result = initValue13.doPublishChapter(
                                        isOnlineChapter,
                                        info,
                                        PublishStatus.HIDE
                                    )
                                    if (result is Result.Error) {
                                        showErrorDialog(message = result.throwable.message)
                                    }
                                }
                                // openPublishDialog offers only the three choices above.
                                else -> Unit
                            }
                        }
                    })
                }
                ACTION.DELETE_DRAFT -> {
                    // An online chapter gets a confirm sheet whose callback calls
                    // deleteDraftChapter without a completion block, so the adapter row is not
                    // removed here. A chapter that is not online uses the delete dialog, whose
                    // completion block removes the row and shows the snackbar.
                    if (isOnlineChapter) {
                        val dialog =
                            ConfirmOptionBottomSheet.newInstance(
                                title = getString(R.string.text_dialog_delete_online_draft_title),
                                description = getString(R.string.text_dialog_delete_online_draft_description),
                                confirmText = getString(R.string.confirm),
                                cancelText = getString(R.string.text_not_now),
                                onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                                    override fun callback() {
                                        deleteDraftChapter(
                                            info.displayContent,
                                            info.chapterId.toString()
                                        )
                                    }
                                })
                        dialog.show(supportFragmentManager, "ConfirmOptionBottomSheet")
                    } else {
                        val dialog = DeleteChapterBottomSheetDialog.newInstance()
                        dialog.setOnButtonConfirmClicked {
                            deleteDraftChapter(info.displayContent, info.chapterId.toString()) {
                                // The row is removed by the position and chapterId captured when
                                // the menu was opened.
                                mAdapter.removeChapter(
                                    position,
                                    info.chapterId
                                )
                                showSnackbarDeleteChapter()
                            }
                        }
                        dialog.show(
                            supportFragmentManager,
                            "DeleteChapterBottomSheetDialog"
                        )
                    }
                }
                ACTION.DELETE_CHAPTER -> {
                    val dialog = DeleteChapterBottomSheetDialog.newInstance()
                    dialog.setOnButtonConfirmClicked {
                        // When the chapter has a draft, the draft delete is started first. The
                        // published chapter is then deleted either way, and the snackbar is shown
                        // from deletePublishChapter's completion block.
                        if (hasDraft) {
                            deleteDraftChapter(
                                info.displayContent,
                                info.chapterId.toString()
                            )
                        }
                        deletePublishChapter(position, info.chapterId) {
                            showSnackbarDeleteChapter()                    }
                    }
                    dialog.show(
                        supportFragmentManager,
                        "DeleteChapterBottomSheetDialog"
                    )
                }
            }
        }
        }

        // Runs the dispatch defined above exactly once per click.
        handleClickAction()
    }
}
