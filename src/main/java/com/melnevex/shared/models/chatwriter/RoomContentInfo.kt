/*
 * Stored copy of a ContentInfo. The no-arg constructor gives an empty instance. The other
 * constructor copies every field and wraps the social and YouTube parts in their own stored types.
 */
package com.melnevex.shared.models.chatwriter

import com.melnevex.shared.models.services.model.ContentInfo

class RoomContentInfo {
    var type: String? = null //text | image
    var text: String? = null // message string
    var imageUrl: String? = null // url
    var timeSeconds: Long = 0

    var contentSocial: RoomContentSocial? = null

    var contentYoutube: RoomContentYoutube? = null
    var tempUrl: String? = null

    constructor()

    constructor(contentInfo: ContentInfo) : this() {
        this.type = contentInfo.type
        this.text = contentInfo.text
        this.imageUrl = contentInfo.imageUrl
        this.timeSeconds = contentInfo.timeSeconds
        this.contentSocial = RoomContentSocial(contentInfo.contentSocial)
        this.contentYoutube = RoomContentYoutube(contentInfo.contentYoutube)
        this.tempUrl = contentInfo.tempUrl
        this.localImagePath = contentInfo.localImagePath
    }

    /**
     * Declared after the constructors, but its initializer runs in the primary constructor before
     * the secondary body. So the value assigned in the copy constructor is not reset to null.
     */
    var localImagePath: String? = null
}
