/*
 * Shows one ranking category's image, with a placeholder while it loads, and its name. Taps are
 * reported to the optional listener by position.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryListAdapter

class EbookCategoryListViewHolder(val binding: VhEbookCategoryListBinding): RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(item: CategoryInfo, listener: CategoryListAdapter.OnItemClickListener?) {
        Glide.with(itemView.context)
            .load(item.imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_place_holder)
            )
            .into(binding.imageViewCategory)

        binding.textViewCategory.text = item.name

        itemView.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so it reflects moves
            // made since binding. It can be RecyclerView.NO_POSITION (-1) if the item has just
            // been removed.
            listener?.onClick(adapterPosition)
        }
    }

}
