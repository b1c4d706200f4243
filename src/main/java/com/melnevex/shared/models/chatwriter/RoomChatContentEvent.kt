/*
 * Converts a chat event between the service-side ContentEvent and a flattened stored form. The
 * secondary constructor copies a ContentEvent in, wrapping its content in RoomContentInfo and
 * turning meta into a JSON string. convertToContentEvent goes the other way: it rebuilds
 * ContentInfo, the social and YouTube parts and the meta map from the stored fields.
 */
package com.melnevex.shared.models.chatwriter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevex.lib.chatnovel.services.model.ContentYoutube
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.shared.models.services.model.SocialCommentInfo
import java.util.UUID

class RoomChatContentEvent() {
    var id: String = ""
    var chapterId: String? = null
    var type: String? = null
    var senderId: Long = 0
    var isTyping: Boolean? = false
    /**
     * Non-null. The init block gives it "left" for the no-arg constructor. The secondary
     * constructor runs after init and overwrites it, using "" when the source alignment is null.
     */
    var alignment: String
    var content: RoomContentInfo? = null
    var meta: String? = null
    var positionIndex: Long? = null

    init {
        alignment = "left"
    }

    constructor(chapterId: String, contentEvent: ContentEvent, positionIndex: Long) : this() {
        // An event with no eventId gets a fresh random UUID, so the stored id is never null.
        // Converting the same id-less event twice yields two different ids.
        this.id = contentEvent.eventId ?: UUID.randomUUID().toString()
        this.chapterId = chapterId
        this.type = contentEvent.type
        this.senderId = contentEvent.senderId
        this.content = RoomContentInfo(contentEvent.content)
        this.isTyping = contentEvent.isTyping
        // Meta is kept as JSON text so it fits in one string field. A null meta stays null rather
        // than becoming the text "null".
        this.meta = if (contentEvent.meta != null) Gson().toJson(contentEvent.meta) else null
        this.alignment = contentEvent.alignment ?: ""
        this.positionIndex = positionIndex
    }

    fun convertToContentEvent(): ContentEvent {
        val contentEvent = ContentEvent()
        contentEvent.eventId = id
        contentEvent.type = type
        contentEvent.senderId = senderId

        // Set mapping Content Info
        val contentInfo = ContentInfo()
        contentInfo.type = this.content?.type
        contentInfo.text = this.content?.text
        contentInfo.imageUrl = this.content?.imageUrl
        // With no content, the time falls back to 0.
        contentInfo.timeSeconds = this.content?.timeSeconds ?: 0

        // Set mapping social info

        val social = this.content?.contentSocial
        // A ContentSocial is always built, even when the stored content has no social part. In
        // that case it gets localId "", null strings and zero counts.
        val contentSocial = ContentSocial(social?.localId ?: "")
        contentSocial.userImageUrl = social?.userImageUrl
        contentSocial.tempUserImageUrl = social?.tempUserImageUrl
        contentSocial.localUserImageUrl = social?.localUserImageUrl

        contentSocial.username = social?.username
        contentSocial.postDate = social?.postDate
        contentSocial.contentImageUrl = social?.contentImageUrl
        contentSocial.tempContentImageUrl = social?.tempContentImageUrl
        contentSocial.localContentImageUrl = social?.localContentImageUrl
        contentSocial.contentLabel = social?.contentLabel
        contentSocial.likeCount = social?.likeCount ?: 0
        // Each comment id is turned into text, so id 5 becomes "5". A null username or text
        // becomes "". The result is an empty list when there are no comments.
        contentSocial.comments = ArrayList<SocialCommentInfo>().let {
            // Must check null list Comment.
            social?.comments?.forEach { socialComment ->
                val socialCommentInfo = SocialCommentInfo(
                    socialComment.id.toString(),
                    socialComment.username ?: "",
                    socialComment.text ?: ""
                )
                it.add(socialCommentInfo)
            }
            it
        }
        contentSocial.commentCount = social?.commentCount ?: 0
        contentSocial.location = social?.location
        contentSocial.retweetCount = social?.retweetCount ?: 0

        contentInfo.contentSocial = contentSocial

        // Set mapping info contentYoutube
        val youtube = this.content?.contentYoutube
        // As with the social part, a ContentYoutube is always created, with localId "" when none
        // is stored.
        val contentYoutube = ContentYoutube(youtube?.localId ?: "")
        contentYoutube.youtubeId = youtube?.youtubeId
        contentYoutube.description = youtube?.description
        contentYoutube.title = youtube?.title

        contentInfo.contentYoutube = contentYoutube
        contentInfo.tempUrl = this.content?.tempUrl
        contentInfo.localImagePath = this.content?.localImagePath

        contentEvent.content = contentInfo
        // A null isTyping maps to false.
        contentEvent.isTyping = this.isTyping == true
        contentEvent.alignment = alignment
        val type = object : TypeToken<Map<String?, String?>?>() {}.type
        // Parses the stored JSON back into a string map. Gson returns null for a null string, so a
        // null meta round-trips as null.
        contentEvent.meta = Gson().fromJson(meta, type)

        return contentEvent
    }
}
