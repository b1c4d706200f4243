/*
 * Binds one store-front group of stories. The header gets a discount icon for the novel or comic
 * discount types and shows the title with its story count. The stories go into a horizontal nested
 * list whose adapter receives the group's type and the placeholder drawable supplied to this
 * holder.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileGroupStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.main.list.ProfileStoryIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration
import com.melnevex.tunwalai.android.utils.drawableStart

class ProfileGroupStoryViewHolder(
    private val binding: VhProfileGroupStoryBinding,
    private val placeholder: Drawable?
) : ProfileStoreFrontViewHolder(binding.root) {

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // This runs once in init; doing it in bind would stack decorations on the reused list.
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(dpi(4)))
    }

    override fun bind(item: StoreFrontResponseModel) {
        val endResource = when (item.storeFrontType) {
            // The two discount types share one icon; every other type passes 0 as the resource.
            StoreFrontResponseModel.StoreFrontType.TypeDiscountNovel,
            StoreFrontResponseModel.StoreFrontType.TypeDiscountComic -> R.drawable.ic_storefront_discount
            else -> 0
        }
        binding.textViewHeader.drawableStart(endResource)

        // The adapter is rebuilt each bind so it gets this item's type, along with the placeholder
        // passed in at construction.
        val adapter = ProfileStoryIndicatorItemAdapter(item.storeFrontType, placeholder)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.stories)
        // Null stories count as 0, e.g. 5 stories under "Title" gives "Title (5)".
        binding.textViewHeader.text = "${item.title} (${item.stories?.size ?: 0})"
    }
}
