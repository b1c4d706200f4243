/*
 * Pairs a StyleSpan with its start and end offsets. fontStyle stays 0 until setFontStyle is
 * called, or until makeFont copies the style from the span.
 */
package com.melnevex.shared.models.novel.model;

import android.text.style.StyleSpan;

public class FontSpanInfo {
    private int fontStyle;
    private int start;
    private int end;
    private StyleSpan span;

    public FontSpanInfo(StyleSpan span, int start, int end) {
        this.start = start;
        this.end = end;
        this.span = span;
    }

    public FontSpanInfo(int style, int start, int end) {
        this.start = start;
        this.end = end;
        span = new StyleSpan(style);
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void makeFont() {
        // A null span, possible through the first constructor, leaves fontStyle as it was.
        if (span != null) this.fontStyle = span.getStyle();
    }
}
