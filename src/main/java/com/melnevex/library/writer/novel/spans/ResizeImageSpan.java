/*
 * Sizes an image span so the drawable fills the container width while keeping its aspect ratio,
 * and reserves that height above the baseline. getSize reads the drawable through a weakly held
 * cache, scales its bounds, then writes the scaled height into the font metrics.
 */
package com.melnevex.library.writer.novel.spans;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class ResizeImageSpan extends ImageSpan {
    public String imageUrl;
    public int mContainerWidth;
    public WeakReference<Drawable> mDrawableRef;

    public String getImageUrl() {
        return this.imageUrl;
    }

    public ResizeImageSpan(Drawable drawable, String source, String imageUrl, int containerWidth) {
        super(drawable, source);
        this.imageUrl = imageUrl;
        this.mContainerWidth = containerWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = getResizedDrawableBounds(d);

        if (fm != null) {
            // The whole image sits above the baseline, so ascent is the negative image height and
            // nothing descends below it.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return rect.right;
    }

    public final Rect getResizedDrawableBounds(Drawable d) {
        if (d != null && d.getIntrinsicWidth() != 0) {
            int DrawableWidth = mContainerWidth;
            // Height keeps the aspect ratio: a 200x100 image in a 600-wide container becomes
            // 600x300, with integer division truncating any fraction.
            int DrawableHeight = d.getIntrinsicHeight() * mContainerWidth / d.getIntrinsicWidth();
            d.setBounds(0, 0, DrawableWidth, DrawableHeight);
            // We need that one for canvas
            return d.getBounds();
        }
        return new Rect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    public final Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null)
            d = wr.get();

        // The weak reference may have been cleared by the garbage collector, so the drawable is
        // fetched again from ImageSpan and cached anew.
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }

}
