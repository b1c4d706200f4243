/*
 * A RecyclerView adapter that shows one row per character, with the name and a circular avatar. It
 * reports the tapped row's character to the OnSelectCharacter listener. The rows come from an
 * internal list that setListCharacter replaces and clearList empties.
 */
package com.melnevex.lib.chatnovel.mention

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.CharacterTagItemviewBinding
import com.melnevex.shared.models.CharacterInfo

class TagCharacterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter; setListCharacter copies the entries in, so later changes to the
     * caller's list do not reach it.
     */
    private val listCharacter = mutableListOf<CharacterInfo>()
    private var listener: OnSelectCharacter? = null

    fun setListCharacter(list: List<CharacterInfo>) {
        listCharacter.clear()
        listCharacter.addAll(list)
    }

    fun setListener(listener: OnSelectCharacter) {
        this.listener = listener
    }

    fun clearList() {
        listCharacter.clear()
    }

    interface OnSelectCharacter {
        fun onSelect(characterInfo: CharacterInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            CharacterTagItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CharacterInfoViewHolder(binding)
    }

    override fun getItemCount(): Int = listCharacter.size

    /**
     * The click listener is set again on every bind, so a recycled row reports the character at
     * its current position. The listener field is read at tap time, and a tap does nothing while
     * no listener is set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val characterInfo = listCharacter[position]
        if (holder is CharacterInfoViewHolder) {
            holder.bindData(
                characterInfo
            )
        }
        holder.itemView.setOnClickListener {
            listener?.onSelect(characterInfo)
        }
    }

    class CharacterInfoViewHolder(val binding: CharacterTagItemviewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Decoded once per view holder, on the first bind, because bindData reads it when building
         * the request options. It is made circular to match the circle-cropped avatars.
         */
        val avatarPlaceholder: Drawable by lazy {
            val bitmap = BitmapFactory.decodeResource(
                itemView.resources,
                R.drawable.placeholder_chat_avatar
            )
            val placeholderDw = RoundedBitmapDrawableFactory.create(
                itemView.resources,
                bitmap
            )
            placeholderDw.isCircular = true
            return@lazy placeholderDw
        }

        fun bindData(characterInfo: CharacterInfo) {
            binding.txtTitle.text = characterInfo.name
            // Glide loads imageUrl into imgProfile cropped to a circle and shows the placeholder
            // if the load fails.
            Glide.with(itemView.context)
                .load(characterInfo.imageUrl)
                .apply(RequestOptions().circleCrop().error(avatarPlaceholder))
                .into(binding.imgProfile)
        }
    }
}
