/*
 * Supplies an embedded view, its size and its segment model to WidgetSpan.
 */
package com.melnevex.library.writer.novel.spans;

import android.graphics.Point;
import android.view.View;

import com.melnevex.shared.models.novel.model.SegmentWidget;

public abstract class WidgetItem {

    public abstract Point getSize();

    public abstract View getView();

    public abstract SegmentWidget getSegment();
}
