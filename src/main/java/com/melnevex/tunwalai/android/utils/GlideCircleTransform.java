/*
 * A Glide transformation that crops a bitmap to its centered square and draws that square as a
 * circle on a new ARGB_8888 bitmap. It ignores the pool and the requested output size, so the
 * circle's diameter is always the source's shorter side.
 */
package com.melnevex.tunwalai.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return getCircularBitmapImage(toTransform);
    }

    private static synchronized Bitmap getCircularBitmapImage(Bitmap bitmap) {

        // Example: a 300x200 source gives diameter 200 and offsets x = 50, y = 0, which takes the
        // middle 200x200 square.
        int diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap squareBitmap = Bitmap.createBitmap(bitmap,
                (bitmap.getWidth() - diameter) / 2,
                (bitmap.getHeight() - diameter) / 2,
                diameter, diameter);

        int width = diameter;

        // ARGB_8888 has an alpha channel, so pixels outside the circle stay transparent.
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        // CLAMP has no visible effect here because the shader bitmap and the output are the same
        // size.
        paint.setShader(new BitmapShader(squareBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawCircle(width / 2f, width / 2f, width / 2f, paint);

        // createBitmap can return the source itself when the region covers the whole bitmap. Only
        // a separate copy is recycled, so the input bitmap is left usable.
        if (squareBitmap != bitmap) {
            squareBitmap.recycle();
        }

        return output;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
