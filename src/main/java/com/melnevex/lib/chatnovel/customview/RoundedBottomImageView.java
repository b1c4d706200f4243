/*
 * ImageView that clips its drawing to the padded area with the two bottom corners rounded, by
 * adding a rounded rectangle to a Path and clipping the canvas to it before the image draws. The
 * radius is mRound pixels, or 6dp when mRound is 0. Each invalidate swaps in a fresh Path, and
 * onDraw adds to whatever path is current.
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

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedBottomImageView extends AppCompatImageView {

    public int mRound = 0;
    public Path mPath;

    public RoundedBottomImageView(Context context) {
        super(context);
        init();
    }

    public RoundedBottomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedBottomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCornerRound(int corner) {
        mRound = corner;
        // Goes through the overridden invalidate, so the new radius is drawn on an empty path.
        invalidate();
    }

    @Override
    public void invalidate() {
        // A new Path here is the only reset, so between two invalidate calls each onDraw adds
        // another rectangle to the same path.
        mPath = new Path();
        super.invalidate();
    }

    public final void init() {
        setLayerType(LAYER_TYPE_HARDWARE, null);

        mPath = new Path();
    }

    public final Path getPath() {
        return mPath;
    }

    public final RectF getRectF() {
        return new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    public final float toDP(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clears the canvas to transparent before clipping, so pixels outside the rounded shape
        // stay empty.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        getPath().addRoundRect(getRectF(), getRounds(), Path.Direction.CW);
        canvas.clipPath(getPath());
        super.onDraw(canvas);
    }

    public float getRound() {
        // 0 means the default of 6dp, which toDP converts to pixels, e.g. 18px at density 3; any
        // other value is used as raw pixels.
        return mRound == 0 ? toDP(6) : mRound;
    }

    // only the two bottom corners are rounded
    public final float[] getRounds() {
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, in that order.
        return new float[]{0, 0, 0, 0, getRound(), getRound(), getRound(), getRound()};
    }
}
