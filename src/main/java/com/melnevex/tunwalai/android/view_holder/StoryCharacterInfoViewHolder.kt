/*
 * Shows one story character as a name and a circular avatar in a list row. bind fills both views
 * from a CharacterChat and loads the image with Glide, using a round placeholder built from a
 * bundled drawable while the remote image loads.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.databinding.VhStoryCharacterInfoItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class StoryCharacterInfoViewHolder(val binding: VhStoryCharacterInfoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * This is decoded and made circular only on first access, then reused by every later bind on
     * this holder.
     */
    val avatarPlaceholder: Drawable by lazy {
        val bitmap = BitmapFactory.decodeResource(itemView.resources, R.drawable.placeholder_chat_avatar)
        val roundedBitmap: RoundedBitmapDrawable =
            RoundedBitmapDrawableFactory.create(itemView.resources, bitmap)
        roundedBitmap.isCircular = true
        roundedBitmap
    }

    fun bind(chat: CharacterChat?) {
        binding.textViewName.text = chat?.name
        val requestOption = RequestOptions().circleCrop().placeholder(avatarPlaceholder)
        Glide.with(itemView.context).load(chat?.imageUrl).apply(requestOption)
            .into(binding.imageViewAvatar)
    }
}
