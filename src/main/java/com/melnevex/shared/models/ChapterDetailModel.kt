/*
 * Serializable holder of one chapter's content as chat, comic, HTML or segment data, plus a name,
 * writer note and ad flag. Its properties can be set only from inside the class, as Gson does by
 * reflection, and displayContent defaults to Unknown.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.models.novel.GodSegmentInfo
import java.io.Serializable

class ChapterDetailModel : Serializable {
    var chatModel: ChatModel? = null
        private set
    var comicContent: List<ComicContent>? = null
        private set
    var htmlContent: String? = null
        private set
    var id: String? = null
        private set
    var isPreventAds = false
        private set
    var name: String? = null
        private set
    var segments: List<GodSegmentInfo>? = null
        private set
    var writerNote: String? = null
        private set

    @SerializedName("displayContent")
    val displayContent: DisplayContent = DisplayContent.Unknown
}
