/*
 * Extends BaseSegment with a segment's alignment, character count, image locations, hidden flag,
 * text nodes, style flags and ContentSocial data.
 */
package com.melnevex.shared.models.novel

import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentStyleFlag
import com.melnevex.library.writer.novel.model.TextNodeInfo
import com.melnevex.shared.models.services.model.ContentSocial

class GodSegmentInfo : BaseSegment() {

    /**
     * Stores the string value of ParagraphAlignment rather than the enum, starting at Left's
     * value.
     */
    var alignment: String = ParagraphAlignment.Left.value
    var CharacterCount: Int = 0
    var imageUrl: String? = null
    var localImagePath: String? = null
    var isHidden: Boolean? = false
    var textNodes: List<TextNodeInfo>? = null
    var styleFlags: List<SegmentStyleFlag>? = null

    var contentSocial: ContentSocial? = null


    companion object {

        /**
         * Stream Unique Identifier
         */
        const val serialVersionUID = 42049817611L
    }
}
