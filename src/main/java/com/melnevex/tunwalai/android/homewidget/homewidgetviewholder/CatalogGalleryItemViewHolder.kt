/*
 * Binds one gallery thumbnail: it sets a transition name on the image, loads the image, and passes
 * clicks to the optional listener. The border shows the selected drawable only when the holder's
 * position equals the selected position the caller passes in.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.ItemGalleryWidgetTypeBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogGalleryItemAdapter

class CatalogGalleryItemViewHolder(
    val binding: ItemGalleryWidgetTypeBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: CategorySubWidgetModel, mGalleryListener: CatalogGalleryItemAdapter.GalleryItemListener?, currentPosition: Int) {
        // Items that share a name also share this transition name.
        ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
        Glide.with(itemView).load(model.imageUrl).apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewWidget)
        // The position is read when the click happens, not at bind time. It can therefore reflect
        // moves made since binding, and is NO_POSITION after removal.
        itemView.setOnClickListener { mGalleryListener?.onItemImageSelect(model, bindingAdapterPosition) }
        // Resource 0 clears a highlight left on a recycled view. For example, with currentPosition
        // 2, only the holder at position 2 gets the selected background.
        binding.clBorder.setBackgroundResource(
            if (currentPosition == bindingAdapterPosition) R.drawable.background_gallery_widget_selected
            else 0
        )
    }
}
