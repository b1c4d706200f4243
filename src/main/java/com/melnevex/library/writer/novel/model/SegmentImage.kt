/*
 * Image segment with a remote url, local path, temporary url and alignment string, all null until
 * set.
 */
package com.melnevex.library.writer.novel.model

import com.melnevex.shared.models.novel.model.SegmentWidget

class SegmentImage : SegmentWidget() {

    var imageUrl: String? = null
    var localImagePath: String? = null
    var tempUrl: String? = null
    var alignment: String? = null

    init {
        super.type = SegmentType.Image
    }

    companion object {
        const val serialVersionUID = 10625918373L
    }
}
