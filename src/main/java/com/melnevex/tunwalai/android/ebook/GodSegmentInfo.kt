/*
 * Extends BaseSegment with mutable, mostly nullable fields for a segment's image, text nodes,
 * styling and social content, so callers can fill it in step by step.
 */
package com.melnevex.tunwalai.android.ebook

import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentStyleFlag
import com.melnevex.library.writer.novel.model.TextNodeInfo
import com.melnevex.shared.models.novel.ContentSocial2

class GodSegmentInfo : BaseSegment() {
    var imageUrl: String? = null
    var isHidden: Boolean? = false
    var localImagePath: String? = null
    var CharacterCount = 0
    var textNodes: MutableList<TextNodeInfo>? = null
    var styleFlags: List<SegmentStyleFlag>? = null
    /**
     * Defaults to the left-alignment value, so a segment whose alignment is never set reads as
     * left-aligned.
     */
    var alignment: String? = ParagraphAlignment.Left.value

    var contentSocial: ContentSocial2? = null

    companion object {
        const val serialVersionUID = 42049817611L
    }

}
