/*
 * Holds a serializable snapshot of a video entry, filled from a ContentYoutube or left empty.
 */
package com.melnevex.shared.models.chatwriter

import com.melnevex.lib.chatnovel.services.model.ContentYoutube
import java.io.Serializable

class RoomContentYoutube() : Serializable {

    /**
     * A null source leaves all four fields null, matching the no-argument constructor.
     */
    constructor(youtube: ContentYoutube?) : this() {
        localId = youtube?.localId
        youtubeId = youtube?.youtubeId
        description = youtube?.description
        title = youtube?.title
    }

    var localId: String? = null

    var youtubeId: String? = null

    var description: String? = null

    var title: String? = null
}
