/*
 * One instance made on first use serves every text view. Each down or up touch is mapped from the
 * view's coordinates to a character offset in its layout. The first clickable span covering that
 * offset decides whether the touch is consumed.
 */
package com.melnevex.lib.chatnovel.mention;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Runs the ClickableSpan under a tap (e.g. a mention) without selecting text or taking focus;
 * touches elsewhere are left to the view.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    private static ClickableMovementMethod sInstance;

    /**
     * Created on first call without locking; later calls return the same instance.
     */
    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts to layout coordinates: subtract the padding, add the scroll. For example, a
            // tap at x=50 with 16px left padding and no scroll lands at x=34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // Before the first layout there is no text to hit, so the touch is not consumed.
            if (layout == null) return false;
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length > 0) {
                // A down over a span is only consumed; the click runs once, on the up.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
                return true;
            }
        }
        // Moves, cancels and touches that miss every span return false here.
        return false;
    }
}
