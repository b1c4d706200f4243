/*
 * Renders the comic discount row: bind picks the button label and text from the discount percent
 * and sends button taps, with the story id and percent, to an optional listener.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.EditStoryDiscountItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailDiscount

class EditComicDetailDiscountViewHolder(val binding: EditStoryDiscountItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: EditComicDetailDiscount, listener: OnDiscountClickListener?) {
        val discount = data.discountPercent
        val storyId = data.storyId
        // Any positive percent counts as an existing discount, so 20 shows the edit label and the
        // formatted 20; zero or a negative value shows the set-discount label with empty text.
        if (discount > 0) {
            binding.btnSetDiscount.setText(R.string.edit)
            binding.txtMyDiscount.text = itemView.context.getString(R.string.text_edit_comic_detail_discount_percent, discount)
        } else {
            binding.btnSetDiscount.text = itemView.context.getString(R.string.text_edit_story_set_discount)
            binding.txtMyDiscount.text = ""
        }
        binding.btnSetDiscount.setOnClickListener {
            listener?.onDiscountClick(storyId, discount)
        }
    }

    interface OnDiscountClickListener {
        fun onDiscountClick(storyId: String, discount: Int)
    }

}
