/*
 * Fills one row of the blocked-user list with the user's name, avatar, frame and badge. It wires
 * the row's button to report that user's id.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.api.data.fanboard.BlockUserNetwork
import com.melnevex.tunwalai.android.databinding.ItemUserFanboardBlockListBinding

class BlockUserViewHolder(val binding: ItemUserFanboardBlockListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: BlockUserNetwork, onUserUnblockClicked: (Long) -> Unit) {
        with(binding) {
            textView.text = item.displayName

            profileView.setImageUrl(item.imageUrl)
            // With no profileAssets, both the frame and the badge receive null.
            profileView.setFrameUrl(item.profileAssets?.profileFrameUrl)
            profileView.setBadgeUrl(item.profileAssets?.profileBadgeUrl)

            // The listener is set again on every bind, so a recycled holder reports the current
            // item's melnevexId.
            button.setOnClickListener {
                onUserUnblockClicked(item.melnevexId)
            }
        }
    }
}
