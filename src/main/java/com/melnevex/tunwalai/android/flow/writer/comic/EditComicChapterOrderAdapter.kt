/*
 * Lists a comic's online chapters in a RecyclerView so they can be reordered by dragging. The
 * adapter keeps its own mutable list, which submitData fills. Touching a row's sort icon asks the
 * OnDragListener to start a drag, and each onItemMove swaps two entries in that list.
 * getCurrentChapterList then returns the reordered list. setDraggable shows or hides the sort
 * icons by rebinding every row. Each row also shows an index label, the last update time, and a
 * published-status label. It also shows the scheduled publish time and premier icon when that time
 * is in the future, and a coin pricing badge.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.VhEditOrderChapterItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.time
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.recyclerview.EditOrderChapterInterface
import com.melnevex.tunwalai.android.view_holder.ItemTouchHelperViewHolder
import java.time.OffsetDateTime
import java.time.ZoneOffset

class EditComicChapterOrderAdapter(private val dragListener: OnDragListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), EditOrderChapterInterface {

    interface OnDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * The order of this list is the chapter order that is edited. getCurrentChapterList hands out
     * this same instance, not a copy.
     */
    private val mData: MutableList<EditComicDetailItem.ChapterOnline> = mutableListOf()
    private var isDraggable = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhEditOrderChapterItemBinding.inflate(parent.context.inflater, parent, false)
        return EditComicChapterOrderViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EditComicChapterOrderViewHolder)
            holder.bind(getItem(position), isDraggable, dragListener)
    }


    fun getItem(position: Int): EditComicDetailItem.ChapterOnline = mData[position]

    /**
     * Notifies removal of the old count before inserting the new count. The passed list's elements
     * are copied into mData, so later changes to that list do not reach the adapter.
     */
    fun submitData(data: MutableList<EditComicDetailItem.ChapterOnline>) {
        val itemCount: Int = mData.size
        mData.clear()
        notifyItemRangeRemoved(0, itemCount)
        mData.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }

    /**
     * Rebinds every row, because each bind reads the flag to set sort-icon visibility.
     */
    fun setDraggable(isDraggable: Boolean) {
        this.isDraggable = isDraggable
        notifyItemRangeChanged(0, mData.size)
    }

    /**
     * Signals a change across the whole range, so every row is rebound and its "#n" label is
     * recomputed after moves.
     */
    override fun callNotifyDataSetChanged() {
        notifyItemRangeChanged(0, mData.size)
    }

    /**
     * Swaps the two entries, for example [A, B, C] with onItemMove(0, 1) becomes [B, A, C].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val item = mData[toPosition]
        mData[toPosition] = mData[fromPosition]
        mData[fromPosition] = item
        notifyItemMoved(fromPosition, toPosition)
    }

    inner class EditComicChapterOrderViewHolder(private val binding: VhEditOrderChapterItemBinding) :
        RecyclerView.ViewHolder(binding.root), ItemTouchHelperViewHolder {

        @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
        fun bind(item: EditComicDetailItem.ChapterOnline, isDraggable: Boolean, dragListener: OnDragListener?) {
            // The label comes from the adapter position at bind time, so position 0 shows "#1".
            // notifyItemMoved does not rebind, so labels refresh only on a range-changed
            // notification.
            binding.txtIndex.text = "#" + (absoluteAdapterPosition + 1)
            binding.txtChapterTitle.text = item.subject
            binding.imageViewContentType.setImageResource(R.drawable.ic_comic_type)
            binding.txtLastUpdate.text = DateUtils.format(item.updateDate, "dd MMM yyyy HH:mm น.")
            with(DateTimeUtils) {
                // Hidden when the chapter is scheduled for a future publish date
                binding.txtStatusChapter.isVisible = item.status == 0 && getDateTime(item.chapterSchedulePostModel?.schedulePublishDate)?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) != true
                // Both the sort icon and its touch listener below depend on bind, so setDraggable
                // must rebind for a change to show.
                binding.iconSortChapter.isVisible = isDraggable

                // A drag starts on ACTION_DOWN. The listener returns false, so the touch event is
                // not consumed.
                binding.iconSortChapter.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        dragListener?.onStartDrag(this@EditComicChapterOrderViewHolder)
                    }
                    false
                }

                // The schedule text is visible only when the publish date parses and is after the
                // current UTC time. The premier icon copies that visibility, and its image depends
                // on isPremier.
                item.chapterSchedulePostModel?.let { chapter ->
                    val schedulePublishDateTime = getDateTime(chapter.schedulePublishDate)
                    binding.textViewSchedulePostTime.visibility =
                        if (schedulePublishDateTime != null && schedulePublishDateTime.isAfter(OffsetDateTime.now(ZoneOffset.UTC)))
                            View.VISIBLE
                        else
                            View.GONE

                    binding.iconPremier.isVisible = binding.textViewSchedulePostTime.isVisible
                    binding.iconPremier.setImageResource(if (item.chapterSchedulePostModel?.isPremier == true) R.drawable.ic_premiere_enable else R.drawable.ic_premiere_disable)
                    binding.textViewSchedulePostTime.text = itemView.context.getString(R.string.text_schedule_publish_formatted, getDisplayedDateTime(schedulePublishDateTime))

                } ?: kotlin.run {
                    // With no schedule model, both the schedule text and the premier icon are
                    // hidden.
                    binding.textViewSchedulePostTime.gone()
                    binding.iconPremier.gone()
                }
            }

            setCoinBadge(item.coinCost, item.isCoinOnly, item.earlyAccessEndDateUtc)
        }

        /**
         * The badge is always shown with no unlocker. minKey is taken from AppSetting for the
         * COMIC content type.
         */
        fun setCoinBadge(coinCost: Int, isCoinOnly: Boolean, earlyAccessEndDate_UTC: String?) {
            binding.pricingBadge.visible()
            binding.pricingBadge.coinCost = coinCost
            binding.pricingBadge.isCoinOnly = isCoinOnly
            binding.pricingBadge.hasUnlocker = false
            binding.pricingBadge.minKey = AppSetting.instant.getMinimumKey(
                    itemView.context,
                    DisplayContent.ContentType.COMIC
                )
            // Early access is on only when a date comes back and lies in the future, for example
            // an end time 5000 ms after now gives a positive difference and true. No date gives
            // false.
            with(DateUtils) { parseToDate(earlyAccessEndDate_UTC) }?.let {
                val isEarlyAccess = (it.time - System.currentTimeMillis()) > 0
                binding.pricingBadge.isEarlyAccess = isEarlyAccess
            } ?: kotlin.run {
                binding.pricingBadge.isEarlyAccess = false
            }
        }

        /**
         * Called from drag handling through ItemTouchHelperViewHolder. It highlights the row and
         * raises it while held, and onItemCleared restores a transparent background and zero
         * elevation.
         */
        override fun onItemSelected() {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorViewHolderItemSelected))
            itemView.elevation = 4f
        }

        override fun onItemCleared() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
            itemView.elevation = 0f
        }
    }

    /**
     * Returns the live backing list, so changes made by the caller alter the adapter's data
     * without any notification.
     */
    fun getCurrentChapterList(): MutableList<EditComicDetailItem.ChapterOnline> = mData
}
