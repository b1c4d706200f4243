/*
 * Draws one comic page in a list row and supplies the details the RecyclerView selection library
 * needs. bind sets the page number and image, and getItemDetails gives the selection tracker the
 * row's position and stable id.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.view.MotionEvent

import androidx.core.view.isVisible
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.databinding.VhEditComicChapterItemBinding

class EditComicChapterViewHolder(val binding: VhEditComicChapterItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: EditComicChapterImageModel, hidePageIndex: Boolean) {
        binding.apply {
            // The adapter position is zero-based, so the first row shows 1. The number is fixed at
            // bind time.
            textViewPageIndex.text = "${absoluteAdapterPosition + 1}"
            textViewPageIndex.isVisible = !hidePageIndex
            // Shown while neither a local uri nor a remote url is available yet
            textViewProcessing.isVisible =
                data.uri == null && data.imageUrl.isNullOrEmpty()

            // A local uri wins over the remote url when both are present.
            Glide.with(itemView.context)
                .load(data.uri ?: data.imageUrl)
                .apply(
                    RequestOptions().fitCenter()
                )
                .into(imageViewComicPage)
        }
    }

    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
        object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition(): Int = absoluteAdapterPosition
            // itemId is NO_ID unless the adapter reports stable ids, so selection keys depend on
            // that.
            override fun getSelectionKey(): Long = itemId
            // Returning true lets a tap anywhere on the row count toward selection.
            override fun inSelectionHotspot(e: MotionEvent): Boolean = true
        }
}
