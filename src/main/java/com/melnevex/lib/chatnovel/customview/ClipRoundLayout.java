/*
 * A LinearLayout that clips its drawing to a rounded rectangle. The corner radius comes from the
 * roundRadian attribute and falls back to 18 pixels.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melnevex.lib.chatnovel.R;

/**
 * Clip round layout
 */
public class ClipRoundLayout extends LinearLayout {

    public int roundValue = 18;

    public ClipRoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ClipRoundLayout, 0, 0);

        try {
            // The attribute value is returned in pixels. The 18 default applies when the attribute
            // is absent.
            roundValue = a.getDimensionPixelSize(R.styleable.ClipRoundLayout_roundRadian, roundValue);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }
    }


    /**
     * Does not invalidate the view, so the new radius takes effect on the next draw.
     */
    public void setRoundValue(int roundValue) {
        this.roundValue = roundValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        // The shape follows the canvas's current clip bounds rather than the view's full size.
        RectF rectF = new RectF(canvas.getClipBounds());
        path.addRoundRect(rectF, roundValue, roundValue, Path.Direction.CW);
        canvas.clipPath(path);

        // The clip is set before super.onDraw so everything drawn there is clipped.
        super.onDraw(canvas);
    }
}
