/*
 * ImageView that clips its content to a rectangle inside its padding with all four corners
 * rounded. The radius is mRound pixels, or 6 dp when mRound is 0. The clip path is rebuilt on
 * every draw.
 */
package customview;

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

public class RoundedCornerImageView extends AppCompatImageView {
    public Path mPath;
    public int mRound = 0;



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

    /**
     * Takes pixels. A value of 0 falls back to the 6 dp default instead of square corners.
     */
    public void setCornerRound(int mRound) {
        this.mRound = mRound;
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

    /**
     * The view size minus padding, so the padding area lies outside the clip.
     */
    public final RectF getRectF() {
        return new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    public final float toDP(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The background is drawn before onDraw, so clearing here would erase it. The clear
        // therefore runs only when no background drawable is set.
        if (getBackground() == null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        getPath().reset();
        // The same radius is used for x and y, so all four corners round equally. getRound is read
        // on each draw, so a new radius applies at the next redraw.
        getPath().addRoundRect(getRectF(), getRound(), getRound(), Path.Direction.CW);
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

}
