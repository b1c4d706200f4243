/*
 * Gson-serialized request body built from a CharacterChat by copying its fields. senderId can only
 * be set inside the class, so it comes either from the source character or stays null.
 */
package com.melnevex.shared.models.services.model.req

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.services.model.CharacterChat
import java.io.Serializable

class ReqCharacter : Serializable {
    @SerializedName("senderId")
    var senderId: Long? = null
        private set

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("tempUrl")
    var tempUrl: String? = null

    @SerializedName("align")
    var align: String? = null

    constructor()

    constructor(character: CharacterChat) {
        // A zero senderId counts as unset, so the field stays null instead of carrying 0.
        if (character.senderId != 0L) {
            this.senderId = character.senderId
        }
        this.name = character.name
        this.description = character.description
        this.imageUrl = character.imageUrl
        this.tempUrl = character.tempUrl
        this.align = character.align
    }

    /**
     * Falls back to an empty string when imageUrl is null, so callers always get a non-null path.
     */
    val displayImagePath: String
        get() = imageUrl ?: ""
}
