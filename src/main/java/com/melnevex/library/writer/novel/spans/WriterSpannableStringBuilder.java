/*
 * Filters span-change notifications by span type before the parent builder sees them; any span not
 * matched is forwarded unchanged.
 */
package com.melnevex.library.writer.novel.spans;

import android.text.ModifiedSpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Suppresses span-change notifications for style, image, underline, alignment,
 * leading margin and background color spans.
 */

public class WriterSpannableStringBuilder extends ModifiedSpannableStringBuilder {

    public WriterSpannableStringBuilder(CharSequence text) {
        super(text);
    }

    @Override
    public void sendSpanChanged(Object what, int s, int e, int st, int en) {
        // The instanceof checks also match subclasses, so ResizeImageSpan, which extends
        // ImageSpan, gets no change notification either.
        if (what instanceof StyleSpan) {
            return;
        }

        if (what instanceof ImageSpan) {
            return;
        }

        if (what instanceof UnderlineSpan) {
            return;
        }

        if (what instanceof AlignmentSpan) {
            return;
        }

        if (what instanceof LeadingMarginSpan) {
            return;
        }

        if (what instanceof BackgroundColorSpan) {
            return;
        }

        // Everything else, including WidgetSpan, reaches the parent's notification path, so
        // watchers still hear about those changes.
        super.sendSpanChanged(what, s, e, st, en);
    }
}
