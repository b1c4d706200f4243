/*
 * Serializable draft chapter data that carries its segment content. buildMeta copies the
 * descriptive fields into a MetaEbookChapterInfo.
 */
package com.melnevex.tunwalai.android.event

import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo

import java.io.Serializable

class DraftEbookContentInfo: Serializable {
    var id: String = ""
    var title: String? = null
    var type: String? = null
    var coverImage: String? = null
    var seq: Int = 0
    var updateTime: Float = 0.toFloat()
    var storyId: String? = null
    var content: List<BaseSegment>? = null

    companion object {
        /**
         * Keeps the serialized form compatible as long as this class stays structurally the same.
         */
        private const val serialVersionUID = 69509361827L
    }

    /**
     * Copies id, title, type, cover, seq and update time. storyId and content are not copied into
     * the meta.
     */
    fun buildMeta() : MetaEbookChapterInfo {
        val meta = MetaEbookChapterInfo()
        meta.id = this.id
        meta.title = this.title
        meta.type = this.type
        meta.coverImage = this.coverImage
        meta.seq = this.seq
        meta.updateTime = this.updateTime
        return meta
    }
}
