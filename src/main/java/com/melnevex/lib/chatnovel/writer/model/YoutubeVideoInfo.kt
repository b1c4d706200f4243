/*
 * A serializable holder of nullable id, title, description and thumbnail URL strings.
 */
package com.melnevex.lib.chatnovel.writer.model

import java.io.Serializable

class YoutubeVideoInfo : Serializable {

    var id: String? = null

    var title: String? = null

    var description: String? = null

    var thumbnailURL: String? = null

    var thumbnailCoverUrl: String? = null

}
