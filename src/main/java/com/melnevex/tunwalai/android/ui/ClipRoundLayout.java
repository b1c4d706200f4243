/*
 * Clips this LinearLayout's drawing to a rounded rectangle whose corner radius comes from a layout
 * attribute and falls back to 38 pixels.
 */
package com.melnevex.tunwalai.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melnevex.tunwalai.android.R;

public class ClipRoundLayout extends LinearLayout {

    public int roundValue = 38;

    public ClipRoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ClipRoundLayout,
                0, 0);
        try {
            // Reads index 0 of the ClipRoundLayout styleable as a pixel size. The finally block
            // recycles the TypedArray even if the read throws.
            roundValue = array.getDimensionPixelSize(0, 38);
        } finally {
            array.recycle();
        }
    }

    public void setRoundValue(int roundValue) {
        this.roundValue = roundValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path clippingPath = new Path();
        // The rectangle is the canvas's current clip bounds, so the rounded corners follow
        // whatever area is being drawn.
        RectF rect = new RectF(canvas.getClipBounds());
        clippingPath.addRoundRect(rect, roundValue, roundValue, Path.Direction.CW);
        // The clip is set before super.onDraw, so the layout's own drawing is cut to the rounded
        // shape.
        canvas.clipPath(clippingPath);
        super.onDraw(canvas);
    }
}
