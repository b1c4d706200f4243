/*
 * Draws an image clipped to a rectangle whose top two corners are rounded and bottom two are
 * square. onDraw clears the canvas, adds a rounded rectangle matching the padded content bounds to
 * the shared path, clips to it, and only then lets the image view draw. invalidate swaps in a
 * fresh path so the next clip is built from an empty one. The corner radius comes from mRound, or
 * 6dp when that is zero.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedTopImageView extends AppCompatImageView {

    /**
     * Corner radius in raw pixels, used without dp conversion; zero selects the 6dp default in
     * getRound.
     */
    public int mRound = 0;
    public Path mPath;

    public RoundedTopImageView(final Context context) {
        super(context);
        init();
    }

    public RoundedTopImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedTopImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setCornerRound(int round) {
        this.mRound = round;
        invalidate();
    }

    @Override
    public void invalidate() {
        mPath = new Path();
        super.invalidate();
    }

    public final void init() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mPath = new Path();
    }


    public final Path getPath() {
        return mPath;
    }

    public final RectF getRectF() {
        return new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    public final float toDP(final int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(final Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        getPath().addRoundRect(getRectF(), getRounds(), Path.Direction.CW);
        canvas.clipPath(getPath());
        super.onDraw(canvas);
    }

    public float getRound() {
        if (mRound == 0) {
            return toDP(6);
        } else {
            return mRound;
        }
    }

    /**
     * Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the top
     * corners curve; e.g. a 12px radius gives {12,12,12,12,0,0,0,0}.
     */
    public final float[] getRounds() {
        return new float[]{getRound(), getRound(), getRound(), getRound(), 0, 0, 0, 0};
    }
}
