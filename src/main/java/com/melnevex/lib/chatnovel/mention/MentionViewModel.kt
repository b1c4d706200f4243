/*
 * Holds the activity-scoped list of characters that mention ids are resolved against; the list
 * starts empty.
 */
package com.melnevex.lib.chatnovel.mention

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.CharacterInfo

class MentionViewModel : ViewModel(){
    val characters: MutableLiveData<List<CharacterInfo>> = MutableLiveData()

    init {
        characters.value = ArrayList()
    }

    /**
     * Matches by comparing the id with each senderId rendered as a string, and returns null when
     * there is no match.
     */
    fun getCharacterById(id: String): CharacterInfo? {

        return characters.value?.find{ id == it.senderId.toString() }
    }
}
