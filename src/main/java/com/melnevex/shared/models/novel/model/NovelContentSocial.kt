/*
 * Serializable record of one social post: author, date, image URLs, caption, like and comment
 * counts, location and a list of comments. It is a data class with only localId in its primary
 * constructor, so the generated equals, hashCode and copy use localId alone, and myCopy carries
 * the body fields over by hand.
 */
package com.melnevex.shared.models.novel.model

import androidx.annotation.Keep

import com.melnevex.library.writer.novel.model.NovelSocialCommentInfo

import java.io.Serializable
import java.util.ArrayList
import java.util.UUID

@Keep
data class NovelContentSocial(var localId: String) : Serializable {

    var userImageUrl: String? = null
    var localUserImageUrl: String? = null
    var username: String? = ""
    var postDate: String? = ""
    var contentImageUrl: String? = null
    var localContentImageUrl: String? = null
    var contentLabel: String? = ""
    var likeCount: Long = 0
    var commentCount: Long = 0
    var comments: MutableList<NovelSocialCommentInfo>? = ArrayList()
    var location: String? = ""
    var retweetCount: Long = 0
    var tempUserImageUrl: String? = null
    var tempContentImageUrl: String? = null

    /**
     * A no-argument instance gets a random UUID string as its localId, so separately created
     * instances have different ids.
     */
    constructor() : this(UUID.randomUUID().toString())


    fun myCopy(): NovelContentSocial {
        val content = NovelContentSocial(localId)
        content.userImageUrl = userImageUrl
        content.localUserImageUrl = localUserImageUrl
        content.username = username
        content.postDate = postDate
        content.contentImageUrl = contentImageUrl
        content.localContentImageUrl = localContentImageUrl
        content.contentLabel = contentLabel
        content.likeCount = likeCount
        content.commentCount = commentCount
        // The copy starts with its own empty list, so it shares no list with the original. Each
        // non-null comment is added as comment.copy(), and null entries are dropped. A null source
        // list leaves the copy with an empty list rather than null.
        if (comments != null) {
            for (comment in comments!!) {
                if (comment != null) {
                    content.comments?.add(comment.copy())
                }
            }
        }
        content.location = location
        content.retweetCount = retweetCount
        return content
    }
}
