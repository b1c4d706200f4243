/*
 * Turns a bitmap into JPEG bytes of bounded size. The bitmap is first re-encoded and decoded again
 * with a power-of-two sample size to cut its width, then compressed repeatedly at falling quality
 * until it fits the byte limit or quality runs out.
 */
package com.melnevex.tunwalai.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.IOException

class ImageResizer {

    fun resizeBitmap(bitmap: Bitmap?): ByteArrayOutputStream {
        val out = ByteArrayOutputStream()
        val decodedBitmap = decodeSampledBitmap(bitmap, MAX_WIDTH_PIXEL)

        var quality = 100
        // Each pass clears out first, so only the latest encoding remains. Quality steps down 100,
        // 95, 90, and so on until the output is under 256 KB or quality 0 has been used.
        do {
            try {
                out.flush()
                out.reset()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            decodedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)

            val byteArray = out.toByteArray()
            quality -= 5
        } while (byteArray.size >= MAX_BYTE_SIZE && quality >= 0)
        return out
    }

    /**
     * Needs two decode passes: with inJustDecodeBounds set, the first only fills outWidth without
     * allocating pixels, and the second decodes at the sample size worked out from it.
     */
    private fun decodeSampledBitmap(bitmap: Bitmap?, maxWidth: Int): Bitmap {
        val stream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().size, options)

        options.inSampleSize = calculateInSampleSize(options, maxWidth)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().size, options)
    }

    /**
     * Doubles the sample size while half the width divided by it is still at least reqWidth. For
     * example, width 3000 and reqWidth 800 give half 1500, so 1500/1 and then 1500/2 = 750 stop at
     * 2, and the result is 1500 pixels wide, so widths can stay above 800. Widths of 800 or less
     * keep 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int): Int {
        val width = options.outWidth
        var inSampleSize = 1

        if (width > reqWidth) {
            val halfWidth = width / 2
            while (halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    companion object {
        private const val MAX_WIDTH_PIXEL = 800
        private const val MAX_BYTE_SIZE = 1024 * 256 // 256KB
    }
}
