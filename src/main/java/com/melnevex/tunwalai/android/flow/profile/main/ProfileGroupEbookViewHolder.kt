/*
 * Binds one store-front group of ebooks. The header shows the group title with its ebook count,
 * plus a discount icon for discount groups, above a horizontal nested list.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileGroupEbookBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.main.list.ProfileEbookIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration
import com.melnevex.tunwalai.android.utils.drawableStart

class ProfileGroupEbookViewHolder(private val binding: VhProfileGroupEbookBinding) :
    ProfileStoreFrontViewHolder(binding.root) {

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // This is set up once per holder; bind only swaps the adapter and data.
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(dpi(4)))
    }

    override fun bind(item: StoreFrontResponseModel) {
        // Only TypeDiscountEbook gets the discount icon; every other type passes 0 as the
        // resource.
        val endResource = when (item.storeFrontType) {
            StoreFrontResponseModel.StoreFrontType.TypeDiscountEbook -> R.drawable.ic_storefront_discount
            else -> 0
        }
        binding.textViewHeader.drawableStart(endResource)
        // A null ebook list counts as 0, e.g. 3 ebooks under title "Title" gives "Title (3)".
        binding.textViewHeader.text = "${item.title} (${item.ebooks?.size ?: 0})"

        // A new adapter is built on every bind because the store-front type is a constructor
        // argument and can differ between the items this holder is reused for.
        val adapter = ProfileEbookIndicatorItemAdapter(item.storeFrontType)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.ebooks)
    }
}
