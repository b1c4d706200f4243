/*
 * Reserves inline space in text for a view supplied by a WidgetItem without painting anything
 * itself; draw only records the rectangle the slot occupies and notifies the watcher when that
 * rectangle changes. getSize refreshes width and height from the item on every measure and centers
 * the slot on the font's ascent-to-descent range, enlarging the line metrics when the slot is
 * taller.
 */
package com.melnevex.library.writer.novel.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.view.View;

import com.melnevex.shared.models.novel.model.SegmentWidget;

public class WidgetSpan extends ReplacementSpan {
    public final WidgetItem mWidgetItem;
    public int mWidth;
    public int mHeight;
    public RectF mBounds;
    public WidgetSpanWatcher watcher = null;

    public interface WidgetSpanWatcher {
        void onWidgetSpanChanged(WidgetSpan what);
    }

    public WidgetSpan(WidgetItem item) {
        mWidgetItem = item;
    }

    public SegmentWidget getSegment() {
        return mWidgetItem.getSegment();
    }

    public View getWidget() {
        return mWidgetItem.getView();
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        updateBounds();
        if (fm == null) return mWidth;

        // Example: ascent -20, descent 5 and height 45 give offset -20 + (25-45)/2 = -30 and
        // bottom 15, so both ascent and descent grow.
        final int offset = getOffsetAboveBaseline(fm);
        final int bottom = offset + mHeight;

        if (offset < fm.ascent) fm.ascent = offset;
        if (offset < fm.top) fm.top = offset;
        if (bottom > fm.descent) fm.descent = bottom;
        if (bottom > fm.bottom) fm.bottom = bottom;
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        RectF newBounds = new RectF(x, top, x + mWidth, bottom);
        // Comparing with the previous rectangle keeps the watcher from firing on every redraw when
        // the slot has not moved.
        if (mBounds == null || !mBounds.equals(newBounds)) {
            mBounds = newBounds;
            if (watcher != null) watcher.onWidgetSpanChanged(this);
        }
    }

    public void updateBounds() {
        final Point size = mWidgetItem.getSize();
        mWidth = size.x;
        mHeight = size.y;
    }

    public final int getOffsetAboveBaseline(Paint.FontMetricsInt fm) {
        final int fontHeight = fm.descent - fm.ascent;
        final int offset = (fontHeight - mHeight) / 2;
        return fm.ascent + offset;
    }
}
