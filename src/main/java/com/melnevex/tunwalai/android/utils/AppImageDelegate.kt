/*
 * Builds a Lottie image delegate that resolves each image asset in one of two ways: from an inline
 * base64 data URI held in its file name, or from a caller-supplied map of raw bytes keyed by file
 * name. It returns null when neither source yields a bitmap.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import com.airbnb.lottie.ImageAssetDelegate

object AppImageDelegate {

    fun getDelegate(context: Context, images: Map<String, ByteArray?>): ImageAssetDelegate {

        return ImageAssetDelegate { asset ->
            val fileName: String = asset.fileName
            val options = BitmapFactory.Options().apply {
                inScaled = true
                // Declares the source images as 160 dpi; inScaled lets BitmapFactory rescale them
                // when a target density is also set.
                inDensity = 160
            }
            if(fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                // the asset is base64 encoded
                try {
                    // Everything after the first comma is the payload, e.g.
                    // "data:image/png;base64,AAAA" yields "AAAA".
                    val byteArr = fileName.substring(fileName.indexOf(',') + 1)
                        .let { Base64.decode(it, Base64.DEFAULT) }
                    BitmapFactory.decodeByteArray(byteArr, 0, byteArr.size, options)
                } catch (e: IllegalArgumentException) {
                    // Base64.decode throws IllegalArgumentException on malformed input, so that
                    // asset simply gets no bitmap.
                    null
                }
            } else if(images.containsKey(fileName)) {
                // get ByteArray that is relevant to fileName
                images[fileName]?.let { byteArray ->
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                }
            } else {
                // the asset is unable to grab correctly
                null
            }
        }
    }
}
