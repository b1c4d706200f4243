/*
 * ImageView that clips its drawing to the padded area with all four corners rounded to one radius,
 * using the same Path clipping as the bottom-only variant. Here onDraw resets the path every time,
 * so it holds one rectangle per draw. The canvas is cleared only when no background is set, so a
 * background that the view has already drawn is kept.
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

public class RoundedCornerImageView extends AppCompatImageView {

    public int mRound = 0;
    public Path mPath;

    public RoundedCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCornerRound(int corner) {
        mRound = corner;
        invalidate();
    }

    @Override
    public void invalidate() {
        // Swaps in an empty path; setCornerRound goes through here so the new radius takes effect
        // on the next draw.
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
        // View.draw paints the background before onDraw, so clearing only when there is none keeps
        // that background.
        if (getBackground() == null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        getPath().reset();
        // Uses the same x and y radius for every corner, e.g. mRound 0 gives 6dp on each of them.
        getPath().addRoundRect(getRectF(), getRound(), getRound(), Path.Direction.CW);
        canvas.clipPath(getPath());
        super.onDraw(canvas);
    }

    public float getRound() {
        // 0 selects the 6dp default, and any other value is taken as pixels.
        return mRound == 0 ? toDP(6) : mRound;
    }
}
