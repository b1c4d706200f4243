/*
 * RelativeLayout that strokes a rounded rectangle border around its whole area and then draws its
 * children over it. onSizeChanged records the bounds, and dispatchDraw insets them by half the
 * stroke width so the full stroke stays inside the view.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public class RelativeLayoutRoundBorder extends RelativeLayout {

    public Paint paint = new Paint();
    public int roundPixel = 25;
    public RectF rectBorder = new RectF();
    /**
     * Kept for the dp-to-pixel conversions in init and dispatchDraw.
     */
    public Context context;

    public RectF clipRectBorder = new RectF();

    public RelativeLayoutRoundBorder(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RelativeLayoutRoundBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RelativeLayoutRoundBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Defaults are a red outline, 2dp wide, with no fill.
     */
    public final void init() {
        paint.setColor(Color.RED);
        paint.setStrokeWidth(convertDpToPixel(2, context));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" and "#AARRGGBB" and throws
     * IllegalArgumentException on text it cannot parse; nothing here redraws, so the new color
     * shows on the next draw.
     */
    public void setBorderColor(String color) {
        paint.setColor(Color.parseColor(color));
    }

    /**
     * Takes raw pixels, unlike the 2dp default set in init.
     */
    public void setBorderSize(int sizePixel) {
        paint.setStrokeWidth(sizePixel);
    }

    public void setRoundPixel(int roundPixel) {
        this.roundPixel = roundPixel;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectBorder.set(0, 0, w, h);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // The radius drawn is recomputed on each draw as 12dp, e.g. 36px at 480 dpi.
        roundPixel = (int) convertDpToPixel(12.0f, context);
        float borderStroke = paint.getStrokeWidth();
        RectF rect = new RectF(rectBorder);
        // A stroke is centered on its path, so with a 6px stroke on a 300px width the rect runs
        // from 3 to 297 and the painted edge spans 0 to 300.
        rect.left += borderStroke / 2;
        rect.right -= borderStroke / 2;
        rect.top += borderStroke / 2;
        rect.bottom -= borderStroke / 2;
        canvas.drawRoundRect(rect, roundPixel, roundPixel, paint);
        // Calling super after drawing the border paints the children on top of it.
        super.dispatchDraw(canvas);
    }

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi / 160, e.g. 320 dpi gives a factor of 2, so 2dp becomes 4px.
        return dp * (metrics.densityDpi / 160f);
    }
}
