/*
 * Clips this vertical-or-horizontal LinearLayout's drawing to a rounded rectangle. The corner
 * radius in pixels comes from the roundRadian XML attribute or setRoundValue, and onDraw applies
 * it to the canvas clip before the base class draws.
 */
package com.melnevex.tunwalai.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melnevex.tunwalai.android.R;

public class ClipRoundLayout extends LinearLayout {

    /**
     * Corner radius in pixels. The constructor overwrites it, so the 10 here only serves as the dp
     * fallback handed to dpToPx.
     */
    public int roundValue = 10;

    public ClipRoundLayout(Context context, AttributeSet attr) {
        super(context,attr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attr,
                R.styleable.ClipRoundLayout,
                0, 0);

        try {
            // The fallback is 10 dp scaled by system density, e.g. 10 × 2.0 = 20 px.
            roundValue = a.getDimensionPixelSize(R.styleable.ClipRoundLayout_roundRadian, dpToPx(roundValue));
        } finally {
            a.recycle();
        }
    }

    /**
     * The value is in pixels and triggers no redraw, so it shows on the next draw.
     */
    public void setRoundValue(int value){
        this.roundValue = value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path clipPath = new Path();

        RectF rect = new RectF(canvas.getClipBounds());
        clipPath.addRoundRect(rect, roundValue, roundValue, Path.Direction.CW);
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }

    public static int dpToPx(int dp) {
        // Truncates toward zero, e.g. 3 dp at density 1.5 gives 4.5, stored as 4.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
