/*
 * Builds ACTION_SEND intents and always launches them through a chooser. shareText passes the
 * string as EXTRA_TEXT. shareImage first writes the bitmap out as a PNG file, then shares a
 * content URI for that file.
 */
package com.melnevex.shared.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Opens the system share sheet for a text or an image.
 * Images are written to cacheDir/images/ and shared through SharedUtilFileProvider.
 */
object ShareUtils {

    private const val IMAGE_DIR = "images"
    private const val IMAGE_FILE_NAME = "share_image.png"

    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }

    fun shareImage(context: Context, bitmap: Bitmap) {
        val dir = File(context.cacheDir, IMAGE_DIR)
        if (!dir.exists()) dir.mkdirs()
        // The file name is fixed, so each image share overwrites the file written by the previous
        // one.
        val file = File(dir, IMAGE_FILE_NAME)
        FileOutputStream(file).use {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val uri = SharedUtilFileProvider.getUriForFile(context, file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app chosen in the chooser read the URI passed in EXTRA_STREAM.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }
}
