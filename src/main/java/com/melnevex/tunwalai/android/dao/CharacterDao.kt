/*
 * Declares character access for one story: a LiveData list of its characters and a bulk insert.
 */
package com.melnevex.tunwalai.android.dao

import androidx.lifecycle.LiveData
import com.melnevex.shared.models.services.model.CharacterChat

interface CharacterDao {

    fun getAllCharactersLiveData(storyId: String): LiveData<List<CharacterChat>>
    fun addNewCharacters(characters: List<CharacterChat>)

}
