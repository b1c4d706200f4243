/*
 * Models a serializable social post with author, image and engagement fields, keyed by a localId
 * that defaults to a random UUID. myCopy builds a separate post whose comment list holds copies of
 * each comment. dummy overwrites the current instance with fixed sample values.
 */
package com.melnevex.shared.models.services.model

import java.io.Serializable
import java.util.UUID

/**
 * Only localId is a constructor property, so the data-class equals, hashCode and copy look at
 * localId alone.
 */
data class ContentSocial(var localId: String = UUID.randomUUID().toString()) : Serializable {
    var username: String? = ""
    var userImageUrl: String? = null
    var tempUserImageUrl: String? = null
    var postDate: String? = ""
    var contentImageUrl: String? = null
    var tempContentImageUrl: String? = null
    var contentLabel: String? = ""
    var likeCount: Long = 0
    var commentCount : Long = 0
    var location: String? = ""
    var localUserImageUrl: String? = null
    var localContentImageUrl: String? = null
    var comments: MutableList<SocialCommentInfo> = mutableListOf()
    var retweetCount : Long = 0

    fun myCopy(): ContentSocial {
        val con = ContentSocial(this.localId).apply {
            userImageUrl = this@ContentSocial.userImageUrl
            localUserImageUrl = this@ContentSocial.localUserImageUrl
            username = this@ContentSocial.username
            postDate = this@ContentSocial.postDate
            contentImageUrl = this@ContentSocial.contentImageUrl
            localContentImageUrl = this@ContentSocial.localContentImageUrl
            contentLabel = this@ContentSocial.contentLabel
            likeCount = this@ContentSocial.likeCount
            commentCount = this@ContentSocial.commentCount
            // Each comment is copied rather than the list being shared, so adding or removing
            // comments on the copy leaves this post's list untouched.
            this@ContentSocial.comments.forEach {
                comments.add(it.copy())
            }
            location = this@ContentSocial.location
            this.retweetCount = this@ContentSocial.retweetCount
        }
        return con
    }

    /**
     * Changes this instance in place instead of returning a new one. localId becomes empty and
     * comments are cleared.
     */
    fun dummy() {
        localId = ""
        userImageUrl = "https://images.example/trend1.jpg"
        localUserImageUrl = null
        username = "uuuuu"
        postDate = "23 may 28"
        contentImageUrl = "https://images.example/trend1.jpg"
        localContentImageUrl = null
        contentLabel = "my name is hell0"
        likeCount = 232L
        comments.clear()
        location = "Bankok"
        retweetCount = 3232
    }

}
