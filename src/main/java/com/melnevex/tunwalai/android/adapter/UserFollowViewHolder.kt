/*
 * Fills one row from a UserFollowModel (avatar with optional frame and badge, plus display name)
 * and makes a tap open that user's writer screen, or the own-profile screen when the id is the
 * signed-in user's.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.UserFollowModel
import com.melnevex.tunwalai.android.databinding.VhUserFollowItemBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage

class UserFollowViewHolder(val binding: VhUserFollowItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: UserFollowModel) {
        binding.imageViewUserFollowAvatar.apply {
            setImageUrl(data.imageUrl)
            setFrameUrl(data.profileAssets?.profileFrameUrl ?: "")
            setBadgeUrl(data.profileAssets?.profileBadgeUrl ?: "")
        }
        binding.textViewUserFollowName.text = data.displayName
        // The listener is set on every bind, so a recycled row never keeps the previous item's
        // data. The signed-in id is read when the row is tapped, not when it is bound.
        itemView.setOnClickListener {
            // Ignore clicks while no user is signed in
            val myMelnevexId = UserStorage.melnevexIdOrNull ?: return@setOnClickListener
            if (data.melnevexId != myMelnevexId) {
                ActivityNavigate.instance.onOpenWriterActivity(itemView.context, data.melnevexId)
            } else {
                ActivityNavigate.instance.onOpenMyProfileActivity(itemView.context)
            }
        }
    }
}
