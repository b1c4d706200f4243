/*
 * Uploads an image the user picked to a presigned URL. upload runs on the IO dispatcher, turns the
 * Uri into JPEG bytes with resizeImage, and sends them in an HTTP PUT. A non-success status raises
 * IOException; otherwise the same link is returned. resizeImage decodes with ImageDecoder on API
 * 28 and above, or MediaStore below. It limits the width to 2000 px, keeping the aspect ratio, and
 * re-encodes as JPEG to stay under 20 MB where it can.
 */
package com.melnevex.tunwalai.android.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.manager.Contextor
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class UploadPresignedImageUseCase {
    suspend fun upload(link: String, uri: Uri): String {
       return withContext(Dispatchers.IO) {
            val context = Contextor.getInstance().context
            // A null result from resizeImage is turned into a TunwalaiErrorException carrying a
            // user-facing message.
            val byteArray = resizeImage(context, uri) ?: throw TunwalaiErrorException("ไฟล์ภาพมีปัญหากรุณาลองใหม่")

            val client = OkHttpClient()
            val mediaType = "image/jpeg".toMediaTypeOrNull()
            // The whole byte array is sent, labelled image/jpeg to match the JPEG encoding from
            // resizeImage.
            val body = byteArray.toRequestBody(mediaType, 0, byteArray.size)

            val request = Request.Builder()
                .url(link)
                .put(body)
                .build()

           // use closes the response whether or not the status check throws.
           client.newCall(request).execute().use { response ->
               if (!response.isSuccessful) throw IOException("Upload failed with HTTP ${response.code}")
           }

            return@withContext link
        }
    }

    companion object {}

    fun resizeImage(
        androidContext: Context,
        selectedImage: Uri
    ): ByteArray? {
        val baOutputStream = ByteArrayOutputStream()
        val desiredImageWidth = 2000.0F

        val bmp =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(androidContext.contentResolver, selectedImage)
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(androidContext.contentResolver, selectedImage)
            }


        // Example: a 4000x3000 bitmap gives scaleFactor 0.5 and becomes 2000x1500. A bitmap 2000
        // px wide or less is kept as it is, and scaleFactor goes unused.
        val scaleFactor = desiredImageWidth / bmp.width
        val newBmp =
            if (bmp.width <= desiredImageWidth) {
                bmp
            } else {
                Bitmap.createScaledBitmap(
                    bmp,
                    Math.round(bmp.width * scaleFactor),
                    Math.round(bmp.height * scaleFactor),
                    false
                )
            }
        var quality = 100
        newBmp?.compress(Bitmap.CompressFormat.JPEG, quality, baOutputStream)
        // Lower the JPEG quality until the image fits within 20 MB
        while (baOutputStream.toByteArray().size > 1024 * 1024 * 20 && quality > 10) {
            // Each pass encodes at the current quality and then lowers it by 10. Starting from
            // 100, the loop ends once quality drops to 10, so the lowest quality encoded is 20.
            baOutputStream.reset()
            newBmp?.compress(Bitmap.CompressFormat.JPEG, quality, baOutputStream)
            quality -= 10
        }


        // Returns the bytes from the last encoding attempted.
        return baOutputStream.toByteArray()

    }
}
