/*
 * Binds a CharacterChat to a character card row. The name and description go to the two text
 * views, and the avatar is loaded at 65 converted through NumberFormatUtils.toDp, then cropped to
 * a circle. A click on the row reports the character and its adapter position to an optional
 * listener.
 */
package com.melnevex.lib.chatnovel.viewholder

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.LayoutCharacterCardBinding
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils
import com.melnevex.shared.models.services.model.CharacterChat

class CharacterCardViewHolder(val binding: LayoutCharacterCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder on first use by wrapping the placeholder bitmap as a circular
     * drawable. It is shown both while the image loads and when loading fails, so the avatar stays
     * round in every state.
     */
    val avatarPlaceholder: Drawable by lazy {
        val bg = BitmapFactory.decodeResource(itemView.resources, R.drawable.placeholder_chat_avatar)
        RoundedBitmapDrawableFactory.create(itemView.resources, bg).apply {
            isCircular = true
        }
    }

    fun bind(character: CharacterChat, listener: OnItemClickListener<CharacterChat>?) {
        binding.apply {
            textViewBubbleName.text = character.name
            textViewBubbleMessage.text = character.description
        }
        itemView.context.run {
            // A null displayImagePath becomes an empty string so the loader always gets a non-null
            // String. centerCropTransform followed by circleCrop fits any image into the round
            // avatar.
            ImageLoaderExtension.loadWithMetaSize(
                this,
                character.displayImagePath ?: "",
                NumberFormatUtils.toDp(this, 65)
            ).apply(
                RequestOptions.centerCropTransform()
                    .circleCrop()
                    .placeholder(avatarPlaceholder)
                    .error(avatarPlaceholder)
            ).into(binding.imageViewBubbleUser)
        }
        // adapterPosition is read when the click happens, not at bind time, so the listener gets
        // the row's current position. With a null listener the click does nothing.
        itemView.setOnClickListener { listener?.onClicked(character, adapterPosition) }
    }
}
