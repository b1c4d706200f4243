/*
 * Handles taps on chapter rows and on their dot buttons for the story edit screen, reading all
 * story state from the activity it is given. A row tap opens the novel or chat chapter editor with
 * story and chapter extras, and the result comes back under request code 844. A dot tap builds a
 * popup menu whose actions depend on draft state, whether the chapter is in the activity's loaded
 * chapter list, its status and whether it has a schedule. The chosen action goes to
 * ChapterDotActionHandler, which also receives the popup and this listener. The listener also
 * offers a schedule-post dialog wired to optional suspend callbacks, and a publish helper that
 * turns kotlin.Result into the app's Result.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.LayoutDialogOptionChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.edit_story_detail.adapter.ACTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.adapter.ChapterOptionActionAdapter
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel

/**
 * Keeps only the activity; storyId, storyInfo, binding and the fragment manager are read from it
 * at the moment of each call, so every intent and menu reflects the activity's current state.
 */
class EditStoryChapterListener(private val activity: EditStoryDetailActivity) :
    AllContentEditStoryAdapter.OnChapterClickListener {
    override fun onChapterClick(model: ChapterInfo, isNew: Boolean, isDraft: Boolean) {
        val intent: Intent
        // Only NOVEL goes to the novel editor; any other content type opens the chat editor.
        if (model.displayContent == DisplayContent.ContentType.NOVEL) {
            // The two editors read different keys for the same flags ("isDraftChapter" and
            // "extra_is_new" here, "is_draft" and "is_new" below), so each set must match its
            // receiving activity. The "as? Parcelable" cast puts null in the extra rather than
            // throwing when the schedule model is not Parcelable.
            intent = Intent(activity, EDitChapterNovelActivity::class.java)
                .putExtra("storyLocalId", activity.storyId)
                .putExtra("chapterLocalId", model.chapterId.toString())
                .putExtra("isDraftChapter", isDraft)
                .putExtra(
                    "extra_category",
                    activity.storyInfo?.story?.groupId
                )
                .putExtra("extra_is_new", isNew)
                .putExtra("extra_story_title", activity.storyInfo?.story?.subject)
                .putExtra("extra_story_image_url", activity.storyInfo?.story?.imageUrl)
                .putExtra("extra_chapter_schedule_publish", model.chapterSchedulePostModel as? Parcelable)

        } else {
            intent = Intent(activity, EditChatActivity::class.java)
                .putExtra("storyLocalId", activity.storyId)
                .putExtra(
                    "chapterLocalId",
                    model.chapterId.toString()
                )
                .putExtra(
                    "extra_story_title",
                    activity.storyInfo?.story?.subject
                )
                .putExtra(
                    "extra_story_image_url",
                    activity.storyInfo?.story?.imageUrl
                )
                .putExtra(
                    "extra_category",
                    activity.storyInfo?.story?.groupId
                )
                .putExtra("is_new", isNew)
                .putExtra("is_draft", isDraft)
                .putExtra("extra_chapter_schedule_publish", model.chapterSchedulePostModel as? Parcelable)
        }
        // Started for a result so that the activity gets the editor's return under request code
        // 844.
        activity.startActivityForResult(intent, 844)
        // Called right after starting the activity so the fade replaces the default transition for
        // this launch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    @SuppressLint("InflateParams")
    override fun onChapterDotClick(view: View, position: Int, model: ChapterInfo, isDraft: Boolean) {
        // True only when this chapter's id is in storyInfo.chapters; a null storyInfo or chapter
        // list gives false.
        val isListedToReader =
            activity.storyInfo?.chapters?.any { chapter -> chapter.chapterId == model.chapterId }
                ?: false
        val itemBinding =
            LayoutDialogOptionChapterBinding.inflate(activity.layoutInflater)
        val popUpWindow = PopupWindow(activity)

        popUpWindow.contentView = itemBinding.root
        // Outside touches dismiss the popup, and focusable lets it take key events, so Back closes
        // it.
        popUpWindow.isOutsideTouchable = true
        popUpWindow.isClippingEnabled = true
        popUpWindow.isFocusable = true
        // The background drawable also gives the popup its border.
        popUpWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(
                activity,
                R.drawable.background_popup_window_with_border
            )
        )

        val recyclerViewOption = itemBinding.recyclerViewOption
        recyclerViewOption.layoutManager = LinearLayoutManager(activity)
        // Example: a non-draft chapter with status 0 and no schedule gets SHOW_CHAPTER,
        // EDIT_PRICE, EDIT_SCHEDULE_POST with the set-schedule label, then DELETE_CHAPTER. A draft
        // not in the loaded list gets only two entries, SAVE_CHAPTER and DELETE_DRAFT.
        val actionList = if (isDraft) {
            if (isListedToReader) {
                listOf(
                    Pair(ACTION.EDIT_PRICE, activity.getString(R.string.text_chapter_option_edit_price)),
                    Pair(ACTION.SAVE_CHAPTER, activity.getString(R.string.text_chapter_option_upload_to_server)),
                    Pair(ACTION.DELETE_DRAFT, activity.getString(R.string.text_chapter_option_delete_local_chapter_data)),
                    Pair(ACTION.DELETE_CHAPTER, activity.getString(R.string.text_chapter_option_delete_chapter))
                )
            } else {
                listOf(
                    Pair(ACTION.SAVE_CHAPTER, activity.getString(R.string.text_chapter_option_upload_to_server)),
                    Pair(ACTION.DELETE_DRAFT, activity.getString(R.string.text_chapter_option_delete_chapter))
                )
            }
        } else {
            // Status 1 offers HIDE_CHAPTER; any other status offers SHOW_CHAPTER first.
            if (model.status == 1) {
                listOf(
                    Pair(ACTION.EDIT_PRICE, activity.getString(R.string.text_chapter_option_edit_price)),
                    Pair(ACTION.EDIT_SCHEDULE_POST, activity.getString(R.string.text_chapter_option_hide_set_schedule)),
                    Pair(ACTION.HIDE_CHAPTER, activity.getString(R.string.text_chapter_option_hide_chapter)),
                    Pair(ACTION.DELETE_CHAPTER, activity.getString(R.string.text_chapter_option_delete_chapter))
                )
            } else {
                // Having a schedule changes only the label of EDIT_SCHEDULE_POST, not the set of
                // actions.
                if (model.chapterSchedulePostModel != null) {
                    listOf(
                        Pair(ACTION.SHOW_CHAPTER, activity.getString(R.string.text_chapter_option_show_chapter)),
                        Pair(ACTION.EDIT_PRICE, activity.getString(R.string.text_chapter_option_edit_price)),
                        Pair(ACTION.EDIT_SCHEDULE_POST, activity.getString(R.string.text_chapter_option_edit_schedule_post)),
                        Pair(ACTION.DELETE_CHAPTER, activity.getString(R.string.text_chapter_option_delete_chapter))
                    )
                } else {
                    listOf(
                        Pair(ACTION.SHOW_CHAPTER, activity.getString(R.string.text_chapter_option_show_chapter)),
                        Pair(ACTION.EDIT_PRICE, activity.getString(R.string.text_chapter_option_edit_price)),
                        Pair(ACTION.EDIT_SCHEDULE_POST, activity.getString(R.string.text_chapter_option_set_schedule_post)),
                        Pair(ACTION.DELETE_CHAPTER, activity.getString(R.string.text_chapter_option_delete_chapter))
                    )
                }
            }
        }

        // The handler gets the popup and this listener along with the chapter, its list position
        // and both flags, so it has what it needs to act on the choice.
        val itemClickListener = ChapterDotActionHandler(
            popUpWindow,
            activity, model, this@EditStoryChapterListener, isListedToReader, position, isDraft
        )
        recyclerViewOption.adapter = ChapterOptionActionAdapter(actionList, itemClickListener)
        popUpWindow.contentView.measure(
            50000,
            50000
        )
        // The popup takes the size of its measured content so it wraps the option list.
        popUpWindow.width = popUpWindow.contentView.measuredWidth
        popUpWindow.height = popUpWindow.contentView.measuredHeight
        // Get the coords of the button in the view
        val xy = IntArray(2)
        // Screen coordinates of the tapped dot button; the popup opens at the same x and 18dp
        // below its top.
        view.getLocationOnScreen(xy)
        // NO_GRAVITY makes x and y absolute offsets from the screen's top-left corner.
        popUpWindow.showAtLocation(
            activity.binding.root, Gravity.NO_GRAVITY, xy[0], (xy[1] + Util.convertDpToPixel(
                18f,
                activity
            )).toInt()
        )
    }

    /**
     * Both callbacks default to null. Then the matching listener method returns null instead of a
     * Result.
     */
    fun openSchedulePostDialogFragment(
        model: SchedulePostSettingModel, onSetSchedulePostCallback: (suspend (ChapterSchedulePostModel?) -> Result<Unit>)? = null,
        onCancelSchedulePostCallback: (suspend (ChapterSchedulePostModel?) -> Result<Unit>)? = null
    ) {
        val schedulePostDialogFragment = SchedulePostSettingDialogFragment.newInstance(model)

        // Each dialog event is forwarded to its callback with the dialog's
        // ChapterSchedulePostModel, which may be null.
        schedulePostDialogFragment.setSchedulePostListener(object : SchedulePostSettingDialogFragment.OnSchedulePostListener {
            override suspend fun onSetSchedule(model: ChapterSchedulePostModel?): Result<Unit>? {
                return onSetSchedulePostCallback?.invoke(model)
            }

            override suspend fun onCancelSchedule(model: ChapterSchedulePostModel?): Result<Unit>? {
                return onCancelSchedulePostCallback?.invoke(model)
            }

        })

        // The fragment manager registers the dialog under this tag.
        schedulePostDialogFragment.show(activity.supportFragmentManager, "SchedulePostSettingActivity")
    }

    suspend fun doPublishChapter(isDraft: Boolean, chapterInfo: ChapterInfo, status: PublishStatus): Result<Unit> {
        // The activity answers with kotlin.Result; it is turned into the app's Result here.
        val published: kotlin.Result<Unit> = if(isDraft) activity.doPublishChapter(
            chapterId = chapterInfo.chapterId,
            status = status
        ) else activity.publishDraftChapter(
            chapterId = chapterInfo.chapterId,
            status = status
        )
        // Success maps to Result.Success(Unit); a failure passes its throwable to Result.Error.
        return published.fold({ Result.Success(Unit) }, { Result.Error(it) })
    }
}
