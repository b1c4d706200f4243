/*
 * Social-post content with author, images, label, counters and comments, keyed by localId. The
 * no-argument constructor creates a random UUID id, and myCopy builds a field-by-field duplicate
 * that keeps the same id.
 */
package com.melnevex.library.writer.novel.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.UUID

/**
 * Only localId is in the primary constructor, so the data-class equals, hashCode and toString use
 * localId alone. Two posts with the same id compare equal whatever their other fields hold.
 */
@Keep
data class NovelContentSocial(
    var localId: String
) : Serializable {
    var userImageUrl: String? = null

    var localUserImageUrl: String? = null

    var username: String? = ""

    var postDate: String? = ""

    var contentImageUrl: String? = null

    var localContentImageUrl: String? = null

    var contentLabel: String? = ""

    var likeCount: Long = 0

    var retweetCount: Long = 0

    var commentCount: Long = 0

    var comments: MutableList<NovelSocialCommentInfo>? = ArrayList()

    var location: String? = ""

    var tempUserImageUrl: String? = null
    var tempContentImageUrl: String? = null


    constructor() : this(UUID.randomUUID().toString())

    /**
     * The copy gets its own comments list, but the comment objects in it are the same instances as
     * the source's. A null source list gives an empty one.
     */
    fun myCopy(): NovelContentSocial {
        return NovelContentSocial(this.localId).apply {
            this.userImageUrl = this@NovelContentSocial.userImageUrl
            this.localUserImageUrl = this@NovelContentSocial.localUserImageUrl
            this.username = this@NovelContentSocial.username
            this.postDate = this@NovelContentSocial.postDate
            this.contentImageUrl = this@NovelContentSocial.contentImageUrl
            this.localContentImageUrl = this@NovelContentSocial.localContentImageUrl
            this.contentLabel = this@NovelContentSocial.contentLabel
            this.likeCount = this@NovelContentSocial.likeCount
            this.commentCount = this@NovelContentSocial.commentCount
            for (comment in this@NovelContentSocial.comments ?: arrayListOf()) {
                comment?.let {
                    this.comments?.add(comment)
                }
            }
            this.location = this@NovelContentSocial.location
            this.retweetCount = this@NovelContentSocial.retweetCount
        }
    }
}
