/*
 * Serializable base for segment kinds: a type defaulting to Paragraph and an id starting empty.
 */
package com.melnevex.library.writer.novel.model

import java.io.Serializable

open class BaseSegment : Serializable {
    open var type: SegmentType = SegmentType.Paragraph
    open var segmentId:String = ""

    companion object {
        const val serialVersionUID = 11223344L
    }
}
