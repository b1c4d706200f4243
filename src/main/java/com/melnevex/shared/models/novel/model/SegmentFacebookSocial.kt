/*
 * Facebook social segment. The init block sets its type, because the JSON reader removes the type
 * field before building it.
 */
package com.melnevex.shared.models.novel.model

import com.melnevex.library.writer.novel.model.SegmentType

class SegmentFacebookSocial : BaseSegmentSocial() {
    init {
        this.type = SegmentType.Facebook
    }

    companion object {
        const val serialVersionUID: Long = 4490288179L
    }
}
