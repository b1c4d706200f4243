/*
 * Handles taps on a chapter row and its three-dot menu. A row tap opens the chapter editor. A dot
 * tap builds a popup whose action list depends on the chapter's draft, online, status and schedule
 * state. It hands each picked action to ChapterDotActionHandler. The publish and schedule steps
 * reached from those actions call back into this listener, which runs ChapterOptionHandler or
 * opens the schedule dialog. Every handler gets the same activity.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.LayoutDialogOptionChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.adapter.ACTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.adapter.ChapterOptionActionAdapter
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailAdapter
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel

/**
 * One instance serves both the adapter's row clicks and the dot-menu actions, so it is also passed
 * on as the callback target for the handlers it creates.
 */
class EditComicDetailChapterListener(private val activity: EditComicDetailActivity) : EditComicDetailAdapter.OnChapterClickListener,
    ChapterDotClickListener {
    override fun onChapterClick(chapterInfo: EditComicDetailItem.ChapterInfo, isReadOnly: Boolean, isCreateNew: Boolean) {
        activity.openEditComicChapterActivity(chapterInfo.chapterId, isReadOnly, isCreateNew)
    }

    @SuppressLint("InflateParams")
    override fun onChapterDotClick(dotImageView: View, position: Int, chapterInfo: EditComicDetailItem.ChapterInfo) {
        // Read once so that the option list and the action handler see the same online state.
        val isOnline = chapterInfo.isOnline
        val bindingOption = LayoutDialogOptionChapterBinding.inflate(activity.layoutInflater)

        // Focusable and outside-touchable settings let a tap outside the popup close it.
        val popupWindow = PopupWindow(activity).apply {
            contentView = bindingOption.root
            isOutsideTouchable = true
            isClippingEnabled = true
            isFocusable = true
            setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.background_popup_window_with_border))
        }

        bindingOption.recyclerViewOption.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // There are four cases. With a draft and online, there are four actions, starting with
        // edit price. With a draft and not online, there are two. With no draft and status 1, the
        // actions are price, schedule, hide and delete. With no draft and any other status, the
        // list starts with show chapter.
        val listOption = if (chapterInfo.hasDraft) {
            if (isOnline) {
                listOf(
                    Pair(ACTION.EDIT_PRICE, activity.getString(R.string.text_chapter_option_edit_price)),
                    Pair(ACTION.SAVE_CHAPTER, activity.getString(R.string.text_chapter_option_upload_to_server)),
                    Pair(ACTION.DELETE_DRAFT, activity.getString(R.string.text_chapter_option_delete_local_chapter_data)),
                    Pair(ACTION.DELETE_CHAPTER, activity.getString(R.string.text_chapter_option_delete_chapter))
                )
            } else {
                // Here DELETE_DRAFT carries the delete-chapter label, because an offline draft has
                // no server copy besides the local data.
                listOf(
                    Pair(ACTION.SAVE_CHAPTER, activity.getString(R.string.text_chapter_option_upload_to_server)),
                    Pair(ACTION.DELETE_DRAFT, activity.getString(R.string.text_chapter_option_delete_chapter))
                )
            }
        } else {
            if (chapterInfo.status == 1) {
                listOf(
                    Pair(ACTION.EDIT_PRICE, activity.getString(R.string.text_chapter_option_edit_price)),
                    Pair(ACTION.EDIT_SCHEDULE_POST, activity.getString(R.string.text_chapter_option_hide_set_schedule)),
                    Pair(ACTION.HIDE_CHAPTER, activity.getString(R.string.text_chapter_option_hide_chapter)),
                    Pair(ACTION.DELETE_CHAPTER, activity.getString(R.string.text_chapter_option_delete_chapter))
                )
            } else {
                // An existing schedule gets the "edit schedule" label; without one, the same
                // action is labelled "set schedule".
                if (chapterInfo.chapterSchedulePostModel != null) {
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

        // The popup and the row's state go to the handler, which runs the picked action.
        bindingOption.recyclerViewOption.adapter = ChapterOptionActionAdapter(
            listOption,
            ChapterDotActionHandler(popupWindow, chapterInfo, activity, isOnline, this)
        )

        // The content must be measured before the popup's width and height are set from it, or
        // measuredWidth and measuredHeight would still be zero.
        popupWindow.contentView.measure(50000, 50000)
        popupWindow.width = popupWindow.contentView.measuredWidth
        popupWindow.height = popupWindow.contentView.measuredHeight

        // Filled with the dot's screen x and y, which place the popup.
        val location = IntArray(2)
        dotImageView.getLocationOnScreen(location)

        // NO_GRAVITY makes the x and y absolute. The popup's left edge lines up with the dot, and
        // its top sits 18dp below the dot's top, converted to pixels for this display.
        popupWindow.showAtLocation(
            activity.binding.root,
            Gravity.NO_GRAVITY,
            location[0],
            (location[1] + Util.convertDpToPixel(18f, activity)).toInt()
        )
    }

    /**
     * Runs the publish option picked for this chapter.
     */
    override fun publishChapter(info: EditComicDetailItem.ChapterInfo, schedule: CHAPTER_OPTION) {
        // A new handler is made for each pick, bound to this chapter and to this listener.
        ChapterOptionHandler(activity, info, this).invoke(schedule)
    }

    /**
     * A missing callback makes the dialog's call return null, so that step does no work.
     */
    override fun openSchedulePostDialogFragment(
        schedulePostSettingModel: SchedulePostSettingModel,
        setSchedulePostCallback: (suspend (ChapterSchedulePostModel?) -> Result<Unit>?)?,
        cancelSchedulePostCallback: (suspend (ChapterSchedulePostModel?) -> Result<Unit>?)?
    ) {
        // The adapter wraps both callbacks, which may be null, so the dialog calls them through
        // one listener object.
        val dialogFragment = SchedulePostSettingDialogFragment.newInstance(schedulePostSettingModel)
        dialogFragment.setSchedulePostListener(
            SchedulePostListenerAdapter(setSchedulePostCallback, cancelSchedulePostCallback)
        )
        val fm = activity.supportFragmentManager
        dialogFragment.show(fm, "SchedulePostSettingActivity")
    }
}
