/*
 * Draws an image clipped to a rounded rectangle inset by the view's padding. onDraw rebuilds the
 * shared mPath on every pass with addRoundCorner, clips the canvas to it, then lets the image view
 * draw. When no corner size has been set, the radius falls back to 6 dp converted to pixels. When
 * there is no background, the pixels outside the corners are cleared.
 */
package com.melnevex.tunwalai.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.melnevex.tunwalai.android.R;

public class RoundedCornerImageView extends AppCompatImageView {
    public Path mPath;
    /**
     * Corner radius in pixels. A value of 0 selects the 6 dp default in addRoundCorner.
     */
    public int mRound = 0;

    public RoundedCornerImageView(Context context) {
        super(context);
        init(null);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Stores the radius and calls the overridden invalidate, which replaces the path before the
     * redraw.
     */
    public void setCornerRound(int pixel) {
        this.mRound = pixel;
        invalidate();
    }

    @Override
    public void invalidate() {
        mPath = new Path();
        super.invalidate();
    }

    public final void init(AttributeSet attrs) {
        // Runs for every constructor, so each instance draws through a hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mPath = new Path();
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView);
            for (int i = 0; i < ta.getIndexCount(); ++i) {
            }
            ta.recycle();
        }
    }


    public Path getPath() {
        return mPath
                ;
    }

    /**
     * Drawing bounds with padding removed, e.g. width 100 and padding 8 on each side gives left 8
     * and right 92.
     */
    public RectF getRectF() {
        return new RectF(getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
    }

    public float toDP(int px) {
        // Converts a dp count to pixels with the current density, e.g. 6 at density 2.0 gives 12.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When no background is set, clears the canvas first, so anything outside the rounded corners is transparent.
        if (getBackground() == null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        // Reset before adding, so rectangles from earlier draws or earlier sizes never pile up in
        // the clip.
        getPath().reset();
        addRoundCorner();
        canvas.clipPath(getPath());
        super.onDraw(canvas);
    }


    public void addRoundCorner() {
        // The same radius is used for x and y, so the corners are circular arcs.
        getPath().addRoundRect(getRectF(), mRound == 0 ? toDP(6) : mRound, mRound == 0 ? toDP(6) : mRound, Path.Direction.CW);
    }
}
