/*
 * Lists a profile section's tunlists as rows that each show a preview-image strip and a name.
 * Tapping a row opens its link through ActivityNavigate, with the user-profile source and the
 * adapter's storeFrontType for tracking. The list is a ListAdapter: rows are matched by itemId and
 * rebound whenever equals reports a change, and onCreateViewHolder makes a single holder type that
 * onBindViewHolder fills.
 */
package com.melnevex.tunwalai.android.flow.profile.main.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.profile.StoreFrontTunlistItem
import com.melnevex.tunwalai.android.databinding.VhProfileGroupTunlistItemBinding
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class ProfileGroupTunlistItemAdapter(val storeFrontType: StoreFrontResponseModel.StoreFrontType) :
        ListAdapter<StoreFrontTunlistItem, RecyclerView.ViewHolder>(object :
                DiffUtil.ItemCallback<StoreFrontTunlistItem>() {
            override fun areItemsTheSame(
                oldItem: StoreFrontTunlistItem,
                newItem: StoreFrontTunlistItem
            ): Boolean {
                // Identity is itemId alone, so an edited tunlist keeps its row position and is
                // rebound rather than re-inserted.
                return oldItem.itemId == newItem.itemId
            }

            override fun areContentsTheSame(
                oldItem: StoreFrontTunlistItem,
                newItem: StoreFrontTunlistItem
            ): Boolean {
                return oldItem == newItem
            }
        }) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = parent.context.inflater
        val binding =
            VhProfileGroupTunlistItemBinding.inflate(inflater, parent, false)
        return ProfileGroupTunlistItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ProfileGroupTunlistItemViewHolder) {
            // onCreateViewHolder only creates this holder type, so every position reaches bind.
            holder.bind(getItem(position))
        }
    }

    // Declared inner so the click listener can read the adapter's storeFrontType.
    inner class ProfileGroupTunlistItemViewHolder(val binding: VhProfileGroupTunlistItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StoreFrontTunlistItem) {
            // A null imageUrls list is passed as empty, so the preview is built from imageUrl
            // alone.
            binding.tunlistPreviewView.setImageUrls(item.imageUrl, item.imageUrls ?: emptyList())
            binding.textViewTunlistName.text = item.itemName
            // The listener captures the bound item, and each bind replaces it, so a recycled row
            // opens its current tunlist.
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context,
                    item.linkUrl,
                    item.itemName,
                    null,
                    AmplitudeTrackingController.EventSource.USER_PROFILE,
                    AmplitudeBundle(
                        AmplitudeTrackingController.EventSource.USER_PROFILE,
                        profileSectionType = storeFrontType
                    )
                )
            }
        }
    }
}
