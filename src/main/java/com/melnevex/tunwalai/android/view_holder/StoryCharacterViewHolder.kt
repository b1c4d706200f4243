/*
 * Binds a list row that shows a story's characters in a horizontal nested list, plus a button that
 * opens the character-editing screen for that story. Every bind rebuilds the nested layout manager
 * and adapter from the given list.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.activity.AddCharacterActivity
import com.melnevex.tunwalai.android.adapter.StoryCharacterInfoAdapter
import com.melnevex.tunwalai.android.databinding.EditStoryCharacterItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class StoryCharacterViewHolder(val binding: EditStoryCharacterItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(storyId: String, characterList: List<CharacterChat>) {
        // An empty list shows the add label, and any other list shows the edit label.
        binding.textViewEditCharacter.setText(
            if (characterList.isEmpty()) R.string.add
            else R.string.text_writer_edit_character
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerView.adapter = StoryCharacterInfoAdapter(characterList)
        // Setting the listener replaces the one from the previous bind, so the intent always
        // carries the storyId passed to the latest bind.
        binding.textViewEditCharacter.setOnClickListener {
            val intent = Intent(itemView.context, AddCharacterActivity::class.java)
            intent.putExtra("story_id", storyId)
            itemView.context.startActivity(intent)
        }
    }
}
