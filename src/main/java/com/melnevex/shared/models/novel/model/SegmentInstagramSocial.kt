/*
 * Instagram social segment. The init block sets its type, because the JSON reader removes the type
 * field before building it.
 */
package com.melnevex.shared.models.novel.model

import com.melnevex.library.writer.novel.model.SegmentType

class SegmentInstagramSocial : BaseSegmentSocial() {
    init {
        this.type = SegmentType.Instagram
    }

    companion object {
        const val serialVersionUID: Long = 8472624617L
    }
}
