/*
 * Shows one chapter name in a table of contents, colored by its state. The row whose adapter
 * position equals selectedPosition is red-light. Otherwise a chapter with a scheduled publish date
 * still in the future is gray, and every other chapter uses the primary text color. A tap reports
 * the row position and chapter name to the listener.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhNovelTocItemBinding
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import java.time.OffsetDateTime

class NovelTocItemViewHolder(val binding: VhNovelTocItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ChapterModel, selectedPosition: Int, listener: OnItemClickListener<String>?) {
        binding.textViewName.text = data.name

        // Selection is checked first, so a selected chapter shows as selected even if it is still
        // scheduled.
        if (bindingAdapterPosition == selectedPosition) {
            binding.textViewName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextRedLight))

        } else if (data.chapterSchedulePublish?.schedulePublishDate != null && OffsetDateTime.now().isBefore(parseToUtcTimeZone(data.chapterSchedulePublish!!.schedulePublishDate!!))) {
            binding.textViewName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextGray))

        } else {
            binding.textViewName.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.tunwalai.android.dev.ezy.R.color.colorTextPrimary))
        }

        itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound; a null name
            // is sent as an empty string.
            listener?.onItemClick(bindingAdapterPosition, data.name ?: "")
        }
    }

}
