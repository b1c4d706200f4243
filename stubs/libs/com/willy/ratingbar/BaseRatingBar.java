// Stand-in for SimpleRatingBar (not served): a row of stars drawn as shapes that keeps a rating; a touch or drag sets it in steps.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reads numStars, rating, stepSize, isIndicator and clickable from the layout when given (with or
 * without the "srb_" prefix); otherwise 5 stars, step 1, clickable.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private boolean clickable = true;
    private OnRatingChangeListener listener;
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stars are drawn here as shapes in these two fixed colours; the library draws its filled
        // and empty star drawables instead, and its srb_drawableFilled, srb_drawableEmpty and star
        // size attributes have no effect in this stub.
        filledPaint.setColor(0xFFFFC107);
        emptyPaint.setColor(0xFFDDDDDD);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i).replace("srb_", "");
                String value = attrs.getAttributeValue(i);
                try {
                    switch (name) {
                        case "numStars": numStars = Math.max(1, (int) Float.parseFloat(value)); break;
                        case "rating": rating = Float.parseFloat(value); break;
                        case "stepSize": stepSize = Float.parseFloat(value); break;
                        // isIndicator and clickable set one flag here, so whichever attribute
                        // comes later wins, unlike the library, which keeps an indicator flag and
                        // a clickable flag apart.
                        case "isIndicator": clickable = !Boolean.parseBoolean(value); break;
                        case "clickable": clickable = Boolean.parseBoolean(value); break;
                        default: break;
                    }
                } catch (RuntimeException ignored) {
                    // a value that is not a literal (e.g. a reference) keeps the default
                }
            }
        }
        rating = clamp(rating);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        float value = clamp(rating);
        if (value == this.rating) return;
        this.rating = value;
        invalidate();
        if (listener != null) listener.onRatingChange(this, value);
    }

    public int getNumStars() {
        return numStars;
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        if (Float.isNaN(value)) return 0f;
        return Math.max(0f, Math.min(numStars, value));
    }

    private float starSize() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(h, w / numStars));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int w = size * numStars + getPaddingLeft() + getPaddingRight();
        int h = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) return;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < numStars; i++) {
            float left = getPaddingLeft() + i * size;
            buildStar(left, top, size);
            canvas.drawPath(star, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(star, filledPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star inside the square at (left, top) with the given side. */
    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f + size * 0.05f;
        float outer = size * 0.48f;
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = -Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable || !isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float size = starSize();
            if (size > 0) {
                float raw = (event.getX() - getPaddingLeft()) / size;
                float step = stepSize > 0 ? stepSize : 1f;
                float stepped = (float) Math.ceil(raw / step - 1e-4) * step;
                setRating(Math.max(step, stepped));
            }
            if (action == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        return action == MotionEvent.ACTION_CANCEL;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
