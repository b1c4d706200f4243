/*
 * Holds a serializable snapshot of a social post, filled from a ContentSocial through the
 * secondary constructor or left at defaults by the no-argument one. The post's comments are
 * rebuilt as RoomChatSocialCommentInfo entries, each tagged with the post's local id.
 */
package com.melnevex.shared.models.chatwriter

import com.melnevex.shared.models.services.model.ContentSocial
import java.io.Serializable

class RoomContentSocial() : Serializable {

    /**
     * With a null social, every scalar field is set to null, replacing the "" and 0 defaults, and
     * comments stays empty.
     */
    constructor(social: ContentSocial?) : this() {
        localId = social?.localId
        userImageUrl = social?.userImageUrl
        tempUserImageUrl = social?.tempUserImageUrl
        localUserImageUrl = social?.localUserImageUrl
        username = social?.username
        postDate = social?.postDate
        contentImageUrl = social?.contentImageUrl
        tempContentImageUrl = social?.tempContentImageUrl
        localContentImageUrl = social?.localContentImageUrl
        contentLabel = social?.contentLabel
        likeCount = social?.likeCount
        // A null comment list adds nothing; null comments or null username and text become empty
        // strings, and socialId falls back to "" when localId is null.
        comments.addAll((social?.comments ?: ArrayList()).map {
            val roomChatSocialCommentInfo = RoomChatSocialCommentInfo()
            roomChatSocialCommentInfo.socialId = social?.localId ?: ""
            roomChatSocialCommentInfo.username = it?.username ?: ""
            roomChatSocialCommentInfo.text = it?.text ?: ""
            return@map roomChatSocialCommentInfo
        })
        commentCount = social?.commentCount
        location = social?.location
        retweetCount = social?.retweetCount
    }

    var localId: String? = null

    var userImageUrl: String? = null

    var tempUserImageUrl: String? = null

    var localUserImageUrl: String? = null

    var username: String? = ""

    var postDate: String? = ""

    var contentImageUrl: String? = null

    var tempContentImageUrl: String? = null

    var localContentImageUrl: String? = null

    var contentLabel: String? = ""

    var likeCount: Long? = 0

    /**
     * The constructor appends to this list rather than replacing it.
     */
    var comments: MutableList<RoomChatSocialCommentInfo> = ArrayList()

    var commentCount: Long? = 0

    var location: String? = ""

    var retweetCount: Long? = 0
}
