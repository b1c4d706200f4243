/*
 * Wraps a ListSegmentInfo that starts as a new instance, so getSegments is non-null unless
 * setSegments is given null.
 */
package com.melnevex.shared.models.novel.model;

import com.melnevex.library.writer.novel.model.ListSegmentInfo;

public class ListSegmentsInfo {
    private ListSegmentInfo segments = new ListSegmentInfo();

    public void setSegments(ListSegmentInfo segments) {
        this.segments = segments;
    }

    public ListSegmentInfo getSegments() {
        return segments;
    }
}
