/*
 * Segment whose constructor fixes its type to SegmentType.Unknown.
 */
package com.melnevex.library.writer.novel.model

class SegmentUnknown : BaseSegment() {
    init {
        this.type = SegmentType.Unknown
    }
}
