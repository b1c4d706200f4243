/*
 * Binds one option to its row: the title, an optional icon, an optional colour applied to both the
 * text and the icon, and a click callback. The original text colours and icon filter are captured
 * once at construction, so a reused row can be reset to them.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhOptionListBottomSheetItemBinding
import com.melnevex.tunwalai.android.kotlin.isNullOrZero

class OptionListBottomSheetViewHolder(private val binding: VhOptionListBottomSheetItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured before any bind, so the else branch can undo a tint left by an earlier item when
     * the holder is recycled.
     */
    private val defaultTextColors = binding.textView.textColors
    private val defaultIconColorFilter = binding.imageViewIcon.colorFilter

    fun bind(item: OptionListItem, listener: OptionListBottomSheetAdapter.OnOptionItemClickListener?) {
        binding.textView.text = item.title
        item.drawableRes?.let { binding.imageViewIcon.setImageResource(it) }

        // A colorRes of 0 counts as unset, the same as null, and restores the defaults.
        if (!item.colorRes.isNullOrZero()) {
            // The !! cannot fail because the check above excludes null.
            val color = ContextCompat.getColor(itemView.context, item.colorRes!!)
            binding.textView.setTextColor(color)
            binding.imageViewIcon.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color, BlendModeCompat.SRC_IN
            )
        } else {
            binding.textView.setTextColor(defaultTextColors)
            binding.imageViewIcon.colorFilter = defaultIconColorFilter
        }

        binding.root.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it reflects the row's current
            // position rather than its position at bind.
            listener?.onClick(bindingAdapterPosition, item.title)
        }
    }
}
