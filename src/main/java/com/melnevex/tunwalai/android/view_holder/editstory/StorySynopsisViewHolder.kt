/*
 * Shows a story synopsis with an IndentSpan(1, 32dp converted to pixels) covering the whole text.
 * A null text returns without touching the view, so a recycled holder keeps whatever synopsis it
 * showed before.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.tunwalai.android.databinding.EditStorySynopsisItemviewBinding
import utils.Utils

class StorySynopsisViewHolder(val binding: EditStorySynopsisItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(text: String?) {
        text?.let {
            val spannableString = SpannableStringBuilder(it)
            spannableString.setSpan(
                IndentSpan(1, Utils.dpToPx(32f).toInt()),
                0,
                it.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.textViewSynopsis.text = spannableString
        }
    }
}
