/*
 * Binds a row for a message sent by the current user, switching the name, avatar and long-click
 * behaviour on isOwnerDeleted before it fills in the message text and time. Each branch sets every
 * view it touches, so a recycled holder does not keep the other branch's state.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatOwnItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel

class FanBoardChatOwnViewHolder(val binding: VhFanBoardChatOwnItemBinding) :
    FanBoardChatViewHolder(binding.root) {

    fun bind(data: FanBoardCommentModel, delegate: FanBoardChatListAdapter.Delegate) {

        when {
            (data.isOwnerDeleted) -> {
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
                binding.imageViewAvatar.setImageUrl(null)
                binding.imageViewAvatar.setDisable()
                // Removes any long-click listener left from an earlier bind of this recycled
                // holder.
                binding.textViewMessage.setOnLongClickListener(null)

            }
            else -> {
                setSenderName(binding.textViewName, data.senderName)
                // Restores a normal typeface and dark color in case this holder last showed the
                // italic placeholder.
                binding.textViewName.setTypeface(Typeface.create(binding.textViewName.typeface, Typeface.NORMAL))
                binding.textViewName.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorGray900
                    )
                )
                setImageAvatar(binding.imageViewAvatar, data, true)

                binding.textViewMessage.setOnLongClickListener {
                    // Returns the delegate's result as the long-click result.
                    delegate.onOwnCommentClicked(data.id, data.message, data.isDeleted)
                }
            }
        }


        // Message text and time are set for both branches, including for a removed account.
        setMessage(binding.textViewMessage, data)
        setSendingTime(binding.textViewTime, data.date)
    }
}
