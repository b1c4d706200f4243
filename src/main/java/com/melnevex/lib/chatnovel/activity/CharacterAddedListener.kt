/*
 * Adds the characters picked in the chooser to the activity's shown list, and turns off adding
 * once that list is as large as the activity's full character set.
 */
package com.melnevex.lib.chatnovel.activity

import com.melnevex.lib.chatnovel.adapter.CharacterListAdapter
import com.melnevex.lib.chatnovel.fragments.ChooseCharacterFragment
import com.melnevex.shared.models.CharacterInfo

class CharacterAddedListener(
    private val activity: BaseEditChatActivity,
    private val currentCharacterList: MutableList<CharacterInfo>
) : ChooseCharacterFragment.OnCharacterAddedListener {
    override fun onAdded(character: MutableList<CharacterInfo>) {
        activity.mSelectedCharacterList = ArrayList(character)
        currentCharacterList.addAll(activity.mSelectedCharacterList)
        activity.mCharacterAdapter?.setCharacterList(currentCharacterList)
        // Only the sizes are compared, so adding stops as soon as the two counts are equal.
        if (currentCharacterList.size == activity.getCharacters().size) {
            activity.mCharacterAdapter?.setCharacterAddable(false, null)
        }
    }
}
