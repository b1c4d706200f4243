/*
 * Shows one banner from a CategorySubWidgetModel: Glide loads its image behind a banner
 * placeholder, and tapping the image opens the model's link by scheme.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhWidgetManualContentItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class WidgetManualContentViewHolder(val binding: VhWidgetManualContentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: CategorySubWidgetModel?) {
        // RESOURCE keeps only the decoded, transformed image in the disk cache, not the original
        // download.
        Glide.with(itemView.context)
            .load(model?.imageUrl)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.placeholder_banner_widget)
            )
            .into(binding.imageView)

        // Set on every bind so the tap uses this bind's model; a null model sends an empty link
        // and an empty name.
        binding.imageView.setOnClickListener {
            ActivityNavigate.instance.onOpenActivityByScheme(
                itemView.context,
                model?.linkUrl ?: "",
                model?.name ?: ""
            )
        }

    }
}
