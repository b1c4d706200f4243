/*
 * Binds one store-front group of tun lists. The header shows the group title with its count above
 * a horizontal nested list, and this group has no icon step.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileGroupTunlistBinding
import com.melnevex.tunwalai.android.flow.profile.main.list.ProfileGroupTunlistItemAdapter
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration

class ProfileGroupTunlistViewHolder(private val binding: VhProfileGroupTunlistBinding) :
    ProfileStoreFrontViewHolder(binding.root) {

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // This is set up once per holder, so rebinding does not add more decorations.
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(dpi(4)))
    }

    override fun bind(item: StoreFrontResponseModel) {
        // Null tunlists count as 0, e.g. 4 lists under "Title" gives "Title (4)".
        binding.textViewHeader.text = "${item.title} (${item.tunlists?.size ?: 0})"

        // A fresh adapter carries this item's store-front type, replacing whatever adapter the
        // reused holder had before.
        val adapter = ProfileGroupTunlistItemAdapter(item.storeFrontType)
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.tunlists)
    }
}
