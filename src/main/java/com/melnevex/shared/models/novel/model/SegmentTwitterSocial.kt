/*
 * Twitter social segment. The init block sets its type, because the JSON reader removes the type
 * field before building it.
 */
package com.melnevex.shared.models.novel.model

import com.melnevex.library.writer.novel.model.SegmentType

class SegmentTwitterSocial : BaseSegmentSocial() {
    init {
        this.type = SegmentType.Twitter
    }

    companion object {
        const val serialVersionUID: Long = 951237862345L
    }
}
