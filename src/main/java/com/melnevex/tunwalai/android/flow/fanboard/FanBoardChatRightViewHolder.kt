/*
 * Binds a row for a message from another user, choosing between a removed-sender layout and a
 * normal one on isSenderDeleted. The normal layout wires a long-click on the message and a click
 * on the avatar to the adapter's Delegate; the removed layout clears both listeners, so a recycled
 * holder keeps no stale callbacks. The message text and time are filled in for both layouts.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatRightItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.AppConfig

class FanBoardChatRightViewHolder(val binding: VhFanBoardChatRightItemBinding) :
    FanBoardChatViewHolder(binding.root) {

    fun bind(data: FanBoardCommentModel, delegate: FanBoardChatListAdapter.Delegate) {

        when {
            (data.isSenderDeleted) -> {
                setSenderName(
                    binding.textViewName,
                    itemView.context.getString(R.string.message_remove_account_username)
                )
                binding.textViewName.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorGray600
                    )
                )
                binding.textViewName.setTypeface(
                    binding.textViewName.typeface,
                    Typeface.ITALIC
                )

                binding.textViewMessage.setOnLongClickListener(null)
                binding.imageViewAvatar.setImageUrl(null)
                binding.imageViewAvatar.setDisable()
                // Clears the avatar click as well, so tapping a removed sender's avatar opens no
                // profile.
                binding.imageViewAvatar.setOnClickListener(null)
            }
            else -> {
                setImageAvatar(binding.imageViewAvatar,data, true)
                setSenderName(binding.textViewName, data.senderName)
                // Restores the normal typeface and dark color that the removed-sender branch may
                // have left on this recycled holder.
                binding.textViewName.setTypeface(Typeface.create(binding.textViewName.typeface, Typeface.NORMAL))
                binding.textViewName.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorGray900
                    )
                )
                // Passes the sender id, not the message, to the delegate, and returns its Boolean
                // as the long-click result.
                binding.textViewMessage.setOnLongClickListener {
                    delegate.onOtherCommentClicked(data.senderId)
                }

                binding.imageViewAvatar.setOnClickListener {
                    // The avatar is clickable even for the current user's own message, but the
                    // profile callback fires only when the sender is someone else.
                    if (data.senderId != AppConfig.getInstance().melnevexId) {
                        delegate.onProfileClicked(data.senderId)
                    }
                }
            }
        }

        // Message text and time are bound in both branches, after the name and listeners.
        setMessage(binding.textViewMessage, data)
        setSendingTime(binding.textViewTime, data.date)
    }
}
