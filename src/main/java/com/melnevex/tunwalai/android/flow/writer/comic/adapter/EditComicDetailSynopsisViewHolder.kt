/*
 * Shows the story synopsis with an IndentSpan over the whole text. A null synopsis returns early
 * and leaves whatever text the view already holds.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.tunwalai.android.databinding.EditStorySynopsisItemviewBinding
import utils.Utils

class EditComicDetailSynopsisViewHolder(val binding: EditStorySynopsisItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(synopsis: String?) {
        if(synopsis == null) return

        val sp = SpannableStringBuilder(synopsis)
        // The span covers 0 to length, and 32 dp is converted to pixels for the indent. The
        // exclusive flags keep text inserted at either edge outside the span.
        sp.setSpan(IndentSpan(1, Utils.dpToPx(32f).toInt()), 0, synopsis.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textViewSynopsis.text = sp
    }
}
