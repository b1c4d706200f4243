/*
 * Lists a story's chat characters, or a single placeholder row when there are none. getItemCount
 * never drops below 1. getItemViewType returns 0 when the list is null or empty and 1 otherwise.
 * onCreateViewHolder maps 0 to an empty-state holder built from a plain layout and any other type
 * to the info holder. Only info holders receive data when bound.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.databinding.VhStoryCharacterInfoItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder.StoryCharacterEmptyViewHolder
import com.melnevex.tunwalai.android.utils.orZero
import com.melnevex.tunwalai.android.view_holder.StoryCharacterInfoViewHolder

class StoryCharacterInfoAdapter(val characters: List<CharacterChat>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                StoryCharacterEmptyViewHolder(itemView = inflater.inflate(R.layout.vh_story_character_empty, parent, false))
            }
            else -> {
                StoryCharacterInfoViewHolder(
                    binding = VhStoryCharacterInfoItemBinding.inflate(inflater, parent, false)
                )
            }
        }

    }

    /**
     * For example, a null or empty list gives 1 placeholder row, and 3 characters give 3 rows.
     */
    override fun getItemCount(): Int = characters?.size.orZero().coerceAtLeast(1)

    /**
     * Every position has the same type, because it depends only on whether any characters exist.
     */
    override fun getItemViewType(position: Int): Int = if ((characters?.size ?: 0) != 0) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StoryCharacterInfoViewHolder -> {
                // Reads the character at the holder's current adapter position rather than the
                // position argument.
                holder.bind(characters?.get(holder.adapterPosition))
            }
        }
    }
}
