/*
 * Binds one thumbnail in a selectable ebook gallery: it loads the image, reports clicks with the
 * item's position to the listener, and draws a border on the item whose position matches the
 * selected position.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.ItemGalleryEbookWidgetTypeBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogEbookGalleryItemAdapter

class CatalogEbookGalleryItemViewHolder(val binding: ItemGalleryEbookWidgetTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(
        model: CategorySubWidgetModel,
        listener: CatalogEbookGalleryItemAdapter.GalleryItemListener?,
        newSelectPosition: Int
    ) {
        // Uses the model's name as the transition name, so entries with the same name share a
        // transition name.
        ViewCompat.setTransitionName(binding.imageViewWidget, model.name)

        Glide
            .with(itemView)
            .load(model.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
            .into(binding.imageViewWidget)

        itemView.setOnClickListener {
            // The position is read when the click happens, so it reflects any moves since the item
            // was bound.
            listener?.onItemImageSelect(model, bindingAdapterPosition)
        }

        // For example, with newSelectPosition 2, only the item at position 2 gets the border, and
        // resource 0 clears the background on every other item.
        binding.clBorder.setBackgroundResource(
            if (newSelectPosition == bindingAdapterPosition)
                R.drawable.background_gallery_widget_selected
            else
                0
        )
    }
}
