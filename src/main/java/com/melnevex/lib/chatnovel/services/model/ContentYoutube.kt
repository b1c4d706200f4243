/*
 * Serializable YouTube content record whose identity is its localId alone. equals, hashCode and
 * toString use only that id, so a copy from myCopy equals its original even after its other fields
 * change.
 */
package com.melnevex.lib.chatnovel.services.model

import java.io.Serializable
import java.util.UUID

class ContentYoutube : Serializable {
    val localId: String
    var youtubeId: String? = null
    var description: String? = null
    var title: String? = null
    var localImageUrl: String? = null

    /**
     * The no-argument constructor generates a random UUID, so each new instance gets its own
     * identity.
     */
    constructor() : this(UUID.randomUUID().toString())

    /**
     * Copies every field, including localId, into a new instance.
     */
    fun myCopy(): ContentYoutube {
        this.apply {
            val copy = ContentYoutube(localId)
            copy.youtubeId = youtubeId
            copy.description = description
            copy.title = title
            copy.localImageUrl = localImageUrl
            return copy
        }
    }

    constructor(localId: String) {
        this.localId = localId
    }

    override fun equals(other: Any?): Boolean {
        // If the object is compared with itself then return true
        if (this === other) {
            return true
        }
        // "null is ContentYoutube" is also false
        if (other !is ContentYoutube) {
            return false
        }
        val o = other
        return if (localId != o.localId) false else true
    }

    override fun hashCode(): Int {
        return localId.hashCode()
    }

    override fun toString(): String {
        return "ContentYoutube(localId=$localId)"
    }

}
