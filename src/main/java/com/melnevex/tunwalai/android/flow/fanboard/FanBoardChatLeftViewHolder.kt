/*
 * Binds an incoming chat comment, with its sender name, avatar, message and time, and chooses the
 * click handling by whether the sender's account was deleted. Deleted senders show a gray italic
 * placeholder with the avatar cleared and taps removed; other senders show their name and avatar,
 * can open a profile and allow long-press actions.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatLeftItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.AppConfig

class FanBoardChatLeftViewHolder(val binding: VhFanBoardChatLeftItemBinding) :
    FanBoardChatViewHolder(binding.root) {

    fun bind(data: FanBoardCommentModel, delegate: FanBoardChatListAdapter.Delegate) {
        with(binding) {
            val senderName = data.senderName
            // Each branch sets the name colour, typeface and listeners explicitly, because a
            // reused holder may still carry the other branch's state.
            if (data.isSenderDeleted) {
                setSenderName(textViewName, itemView.context.getString(R.string.message_remove_account_username))
                textViewName.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600))
                textViewName.setTypeface(textViewName.typeface, Typeface.ITALIC)
                imageViewAvatar.apply {
                    setImageUrl(null)
                    setDisable()
                    setOnClickListener(null)
                }
                textViewMessage.setOnClickListener(null)
                textViewMessage.setOnLongClickListener(null)
            } else {
                setSenderName(textViewName, senderName)
                // Typeface.create with NORMAL clears any italic left over from a deleted-sender
                // bind.
                textViewName.setTypeface(Typeface.create(textViewName.typeface, Typeface.NORMAL))
                textViewName.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray900))
                setImageAvatar(imageViewAvatar, data, false)
                imageViewAvatar.setOnClickListener {
                    // No profile opens when the sender id equals AppConfig's melnevexId.
                    if (data.senderId != AppConfig.getInstance().melnevexId) {
                        delegate.onProfileClicked(data.senderId)
                    }
                }
                textViewMessage.setOnLongClickListener {
                    // The delegate's Boolean result tells the view whether the long press was
                    // consumed.
                    delegate.onOtherCommentClicked(data.senderId)
                }
            }
            setMessage(textViewMessage, data)
            setSendingTime(textViewTime, data.date)
        }
    }

}
