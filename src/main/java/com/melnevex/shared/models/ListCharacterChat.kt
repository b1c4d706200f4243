/*
 * Serializable holder for a list of chat characters, empty by default.
 */
package com.melnevex.shared.models

import com.melnevex.shared.models.services.model.CharacterChat
import java.io.Serializable

class ListCharacterChat : Serializable {
    var characters: List<CharacterChat> = ArrayList()
}
