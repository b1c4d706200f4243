/*
 * Binds a CharacterInfo to a selectable character card. Selection state lives outside the holder
 * in selectedMap, keyed by adapter position. bind copies that state into isChecked and switches
 * the card background and the selection overlay to match. A click changes nothing by itself: it
 * asks the listener to flip the state for that position. The adapter must then update selectedMap
 * and rebind before the new look appears.
 */
package com.melnevex.lib.chatnovel.viewholder

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.adapter.ChooseCharacterAdapter
import com.melnevex.lib.chatnovel.databinding.LayoutCharacterCardBinding
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.utils.NumberFormatUtils
import com.melnevex.shared.models.CharacterInfo

class ChooseCharacterViewHolder(
    val binding: LayoutCharacterCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Local copy of selectedMap for the bound position. It is set on every bind and read by the
     * click handler to choose which way to toggle.
     */
    var isChecked: Boolean = false
    val avatarPlaceholder: Drawable by lazy {
        val bg = BitmapFactory.decodeResource(itemView.resources, R.drawable.placeholder_chat_avatar)
        RoundedBitmapDrawableFactory.create(itemView.resources, bg).apply {
            isCircular = true
        }
    }

    fun bind(character: CharacterInfo, selectedMap: Map<Int, Boolean>, listener: ChooseCharacterAdapter.OnItemCheckChangedListener?) {
        binding.apply {
            textViewBubbleName.text = character.name
            textViewBubbleMessage.text = character.description

            // A missing key and false both count as unselected. For example, with selectedMap {2
            // to true}, only the row at position 2 shows the selected background and overlay.
            if (selectedMap[adapterPosition] == true) {
                isChecked = true
                layoutBg.setBackgroundResource(R.drawable.bg_rounded_card_selected)
                layoutSelectCharacter.visibility = View.VISIBLE
            } else {
                isChecked = false
                layoutBg.setBackgroundResource(R.drawable.bg_character_rounded)
                layoutSelectCharacter.visibility = View.GONE
            }

            itemView.context.run {
                ImageLoaderExtension.loadWithMetaSize(
                    this,
                    character.displayImagePath ?: "",
                    NumberFormatUtils.toDp(this, 65)
                ).apply(
                    RequestOptions.centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                ).into(imageViewBubbleUser)
            }

            // Reports the opposite of isChecked: a checked card sends false and an unchecked one
            // sends true, together with the position at click time. isChecked only changes on the
            // next bind, so two quick clicks before a rebind send the same value twice.
            layoutBg.setOnClickListener {
                if (isChecked) {
                    listener?.onItemCheckChanged(false, adapterPosition)
                } else {
                    listener?.onItemCheckChanged(true, adapterPosition)
                }
            }
        }
    }
}
