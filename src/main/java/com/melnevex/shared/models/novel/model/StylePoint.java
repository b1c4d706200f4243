/*
 * Marks one boundary of a FontSpanInfo, either its start or its end offset, so the boundaries of
 * many spans can be sorted into one sequence.
 */
package com.melnevex.shared.models.novel.model;

public class StylePoint implements Comparable<StylePoint> {
    private FontSpanInfo fontInfo;
    private boolean isStart;
    public StylePoint(FontSpanInfo span, boolean isStart) {
        this.fontInfo = span;
        this.isStart = isStart;
    }
    public boolean isStart() {
        return isStart;
    }
    public FontSpanInfo getSpan() {
        return fontInfo;
    }
    public int getPoint() {
        return isStart ? fontInfo.getStart() : fontInfo.getEnd();
    }
    // Doubled so that at the same point a start sorts after an end
    public int getSortIndex() {
        // For example, an end at 5 gives 10, a start at 5 gives 11, and an end at 6 gives 12.
        return getPoint()*2 + (isStart ? 1:0);
    }
    @Override
    public int compareTo(StylePoint p) {
        return this.getSortIndex()-p.getSortIndex();
    }
}
