/*
 * Holds one social-media-style post (author, date, text, counts, images, comments) within novel
 * content, and is Serializable. Instances come from a fresh random id, from a NovelContentSocial,
 * or from myCopy. Identity rests on localId alone, so equals, hashCode and toString look only at
 * it, and neither the secondary constructor nor myCopy sets the temp image fields.
 */
package com.melnevex.shared.models.novel

import androidx.annotation.Keep

import com.melnevex.shared.models.novel.model.NovelContentSocial

import java.io.Serializable
import java.util.UUID

import model.SocialCommentInfo

@Keep
data class ContentSocial2(
    var localId: String
) : Serializable {

    var username: String? = ""
    var postDate: String? = ""
    var contentLabel: String? = ""
    var likeCount: Long = 0
    var commentCount: Long = 0
    var location: String? = ""
    var retweetCount: Long = 0
    var userImageUrl: String? = null
    var localUserImageUrl: String? = null
    var contentImageUrl: String? = null
    var localContentImageUrl: String? = null

    var tempContentImageUrl: String? = null
    var tempUserImageUrl: String? = null
    var comments: MutableList<SocialCommentInfo>? = mutableListOf()

    /**
     * Each no-arg instance gets a new random UUID string as localId, so fresh posts are told apart
     * by id.
     */
    constructor() : this(UUID.randomUUID().toString())

    /**
     * Delegates to the no-arg constructor first, so a random id is made and then replaced by the
     * source localId; comments are converted one by one, and a null source list leaves the list
     * empty.
     */
    constructor(novelContentSocial: NovelContentSocial) : this() {
        localId = novelContentSocial.localId
        userImageUrl = novelContentSocial.userImageUrl
        localUserImageUrl = novelContentSocial.localUserImageUrl
        username = novelContentSocial.username
        postDate = novelContentSocial.postDate
        contentImageUrl = novelContentSocial.contentImageUrl
        localContentImageUrl = novelContentSocial.localContentImageUrl
        contentLabel = novelContentSocial.contentLabel
        likeCount = novelContentSocial.likeCount
        novelContentSocial.comments?.forEach { comments?.add(SocialCommentInfo(it)) }
        commentCount = novelContentSocial.commentCount
        location = novelContentSocial.location
        retweetCount = novelContentSocial.retweetCount
    }

    /**
     * Keeps localId, so the copy equals the original; each comment goes through copy() into the
     * copy's own list, so changing that list leaves this one as it is.
     */
    fun myCopy(): ContentSocial2 {
        val socialMedia = ContentSocial2(localId)
        socialMedia.userImageUrl = userImageUrl
        socialMedia.localUserImageUrl = localUserImageUrl
        socialMedia.username = username
        socialMedia.postDate = postDate
        socialMedia.contentImageUrl = contentImageUrl
        socialMedia.localContentImageUrl = localContentImageUrl
        socialMedia.contentLabel = contentLabel
        socialMedia.likeCount = likeCount
        socialMedia.commentCount = commentCount
        comments?.forEach { comment -> comment?.let { socialMedia.comments?.add(it.copy()) } }
        socialMedia.location = location
        socialMedia.retweetCount = retweetCount
        return socialMedia
    }

    // Fills the fields with sample data
    fun dummy() {
        localId = ""
        userImageUrl = "https://media.example/sample-photo.jpg"
        localUserImageUrl = null
        username = "uuuuu"
        postDate = "23 may 28"
        contentImageUrl = "https://media.example/sample-photo.jpg"
        localContentImageUrl = null
        contentLabel = "my name is hell0"

        likeCount = 232
        comments?.clear()
        location = "Bankok"
        retweetCount = 3232
    }

    /**
     * Two posts with the same localId are equal even if every other field differs; hashCode uses
     * the same single field to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSocial2) return false

        if (localId != other.localId) return false

        return true
    }

    override fun hashCode(): Int {
        return localId.hashCode()
    }

    override fun toString(): String {
        return "ContentSocial2(localId=$localId)"
    }
}
