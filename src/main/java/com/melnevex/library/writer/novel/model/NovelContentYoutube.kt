/*
 * YouTube content holding a video id, title and description, keyed by localId; the no-argument
 * constructor creates a random UUID id.
 */
package com.melnevex.library.writer.novel.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.UUID

@Keep
data class NovelContentYoutube(
    var localId: String
) : Serializable {

    var youtubeId: String? = null

    var description: String? = null

    var title: String? = null

    constructor() : this(UUID.randomUUID().toString())

    /**
     * Copies the three nullable fields onto a new instance with the same localId, so the copy
     * equals its source.
     */
    fun myCopy(): NovelContentYoutube {
        return NovelContentYoutube(this.localId).apply {
            this.youtubeId = this@NovelContentYoutube.youtubeId
            this.description = this@NovelContentYoutube.description
            this.title = this@NovelContentYoutube.title

        }
    }
}
