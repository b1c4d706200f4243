/*
 * Holds a serializable character record, either built from a ReqCharacter or filled in field by
 * field, and converts it to CharacterInfo. For display, the local image path takes priority over
 * the remote URL.
 */
package com.melnevex.shared.models.services.model

import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.req.ReqCharacter
import java.io.Serializable

class CharacterChat : Serializable {
    var storyId: String? = null
    var senderId: Long = 0
    var name: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var tempUrl: String? = null
    var localImagePath: String? = null
    var align: String? = null

    /**
     * Uses localImagePath first, then imageUrl, then an empty string, so callers always get a
     * non-null path.
     */
    val displayImagePath: String
        get() = when {
            localImagePath != null -> localImagePath!!
            imageUrl != null -> imageUrl!!
            else -> ""
        }

    constructor(character: ReqCharacter) {
        // Throws if the request's senderId is null. storyId and localImagePath stay unset on this
        // path.
        senderId = character.senderId!!
        name = character.name
        description = character.description
        imageUrl = character.imageUrl
        tempUrl = character.tempUrl
        align = character.align
    }

    fun toCharacterInfo(): CharacterInfo {
        return CharacterInfo().apply {
            senderId = this@CharacterChat.senderId
            align = this@CharacterChat.align
            description = this@CharacterChat.description ?: ""
            imageUrl = this@CharacterChat.imageUrl
            localImagePath = this@CharacterChat.localImagePath
            // name fills both title and name, and title becomes an empty string when name is null.
            title = this@CharacterChat.name ?: ""
            name = this@CharacterChat.name
        }
    }

    constructor()

    companion object {
        fun dummyCharacter(senderId: Long): CharacterChat {
            return CharacterChat().apply {
                this.senderId = senderId
                this.name = "Unknown"
                this.description = "Unknown"
                this.align = "right"
            }
        }
    }
}
