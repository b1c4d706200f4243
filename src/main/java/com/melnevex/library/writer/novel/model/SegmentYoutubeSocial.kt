/*
 * Social segment whose constructor fixes its type to Youtube, with a fixed serialVersionUID.
 */
package com.melnevex.library.writer.novel.model

import com.melnevex.shared.models.novel.model.BaseSegmentSocial

class SegmentYoutubeSocial : BaseSegmentSocial() {
    init {
        this.type = SegmentType.Youtube
    }

    companion object {
        const val serialVersionUID = 3836515414L
    }
}
