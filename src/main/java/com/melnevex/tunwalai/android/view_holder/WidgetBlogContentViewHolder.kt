/*
 * Shows one blog card from a CategorySubWidgetModel: name and description as text, an image that
 * Glide loads center-cropped behind a placeholder, and a tap that opens the model's link.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhWidgetBlogContentItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class WidgetBlogContentViewHolder(val binding: VhWidgetBlogContentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: CategorySubWidgetModel?) {

        // Null fields fall back to empty strings, so a recycled row does not keep text from its
        // previous item.
        binding.textView.text = model?.name ?: ""
        binding.textViewDate.text = model?.description ?: ""

        Glide.with(itemView.context)
            .load(model?.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder).centerCrop())
            .into(binding.imageView)

        // A null model passes an empty link and an empty name to the navigator.
        binding.layoutBlog.setOnClickListener {
            ActivityNavigate.instance
                .onOpenActivityByScheme(
                    itemView.context,
                    model?.linkUrl ?: "",
                    model?.name ?: ""
                )
        }
    }
}
