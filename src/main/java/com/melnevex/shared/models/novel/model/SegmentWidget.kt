/*
 * Open BaseSegment subclass extended by BaseSegmentSocial; it adds only a serialVersionUID
 * constant.
 */
package com.melnevex.shared.models.novel.model

import com.melnevex.library.writer.novel.model.BaseSegment

open class SegmentWidget : BaseSegment() {

    companion object {
        const val serialVersionUID: Long = 9617416822L
    }

}
