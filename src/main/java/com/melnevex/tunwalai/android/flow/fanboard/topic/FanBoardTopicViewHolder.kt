/*
 * Fills one fan board topic row from its model and sends its clicks to the adapter's delegate,
 * which may be null, in which case every callback is skipped. The current user id from AppConfig
 * decides two things: whether tapping the avatar opens the writer screen, and whether a hidden
 * post is masked. Views are recycled, so each branch sets the text, color, typeface and listeners
 * again and nothing carries over from the previous item.
 */
package com.melnevex.tunwalai.android.flow.fanboard.topic

import android.graphics.Typeface
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ItemFanboardTopicListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import java.time.ZoneOffset

class FanBoardTopicViewHolder(
    private val binding: ItemFanboardTopicListBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FanBoardTopicModel, delegate: FanBoardTopicListAdapter.Delegate?) {
        // When no id is stored this is null, and the viewer then counts as different from every
        // sender.
        val currentUserId = AppConfig.getInstance().melnevexId?.toLong()

        if (item.isSenderDeleted) {
            binding.textViewFanBoardTopicName.text = itemView.context.getString(R.string.message_remove_account_username)
            binding.textViewFanBoardTopicName.setTextColor(
                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600)
            )
            binding.textViewFanBoardTopicName.setTypeface(binding.textViewFanBoardTopicName.typeface, Typeface.ITALIC)
            binding.imageViewFanBoardTopic.apply {
                setImageUrl(null)
                setDisable()
                setOnClickListener(null)
            }
        } else {
            binding.textViewFanBoardTopicName.text = item.displayName
            // Clears any italic style left on this recycled view by a deleted-sender row.
            binding.textViewFanBoardTopicName.setTypeface(Typeface.create(binding.textViewFanBoardTopicName.typeface, Typeface.NORMAL))
            binding.textViewFanBoardTopicName.setTextColor(
                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray900)
            )
            binding.imageViewFanBoardTopic.apply {
                setImageUrl(item.imageUrl)
                // Missing profile assets become empty strings rather than null.
                setFrameUrl(item.profileAssets?.profileFrameUrl.orEmpty())
                setBadgeUrl(item.profileAssets?.profileBadgeUrl.orEmpty())
                setOnClickListener {
                    // Tapping your own avatar does nothing; any other sender's avatar opens that
                    // writer.
                    if (currentUserId == null || currentUserId != item.senderId) {
                        ActivityNavigate.instance.onOpenWriterActivity(itemView.context, item.senderId.toString())
                    }
                }
            }
        }

        // A hidden post shows the placeholder only to viewers other than its sender, so the sender
        // still sees the real content.
        binding.textViewFanBoardTopicMessage.text =
            if (item.isHidden && (currentUserId == null || item.senderId != currentUserId)) {
                "This post has been hidden."
            } else {
                item.content
            }
        // updatedAt is read as UTC and shown relative to the current time, down to the minute.
        binding.textViewFanBoardTopicDate.text = DateUtils.getRelativeTimeSpanString(
            item.updatedAt.toInstant(ZoneOffset.UTC).toEpochMilli(),
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        )
        binding.textViewFanBoardTopicCommentCount.text = item.totalComment.toString()

        binding.imageViewMore.isGone = true

        binding.imageViewMore.setOnClickListener {
            delegate?.onFanBoardOptionClicked(item)
        }

        // Uses the same condition as the message text, so the unhide container appears exactly
        // when the content is masked.
        binding.hiddenFanBoardContainer.isGone =
            !(item.isHidden && (currentUserId == null || item.senderId != currentUserId))

        binding.textViewUnhideFanboard.setOnClickListener {
            delegate?.onUnhideFanboardClicked(item.topicId)
        }

        itemView.setOnClickListener {
            delegate?.onFanBoardTopicClicked(item.topicId)
        }
        // Returning true consumes the long press, so it is not also handled as a tap that opens
        // the topic.
        itemView.setOnLongClickListener {
            delegate?.onFanBoardOptionClicked(item)
            true
        }
    }
}
