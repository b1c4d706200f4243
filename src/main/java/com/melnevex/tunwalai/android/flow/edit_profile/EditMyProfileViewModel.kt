/*
 * Sends profile edits and profile or cover images to EditMyProfileRepository and returns its
 * Flow<Result<Boolean>>. A null model, or an IOException while reading an image, becomes a
 * one-item Result.Error flow instead of a thrown exception. For images, encodeImage reads the uri
 * on the IO dispatcher and decodes it into a Bitmap. It then resizes the bitmap with imageResizer
 * and Base64-encodes the bytes, and that string goes to the matching repository upload call. The
 * class holds no state beyond its two collaborators.
 */
package com.melnevex.tunwalai.android.flow.edit_profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.ImageResizer
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class EditMyProfileViewModel(
    private val editMyProfileRepository: EditMyProfileRepository,
    private val imageResizer: ImageResizer
) : ViewModel() {


    suspend fun updateProfile(userId: String, model: UserProfileModel?): Flow<Result<Boolean>> {
        // A null model never reaches the repository; the caller gets an error result to collect
        // like any other.
        if (model == null) return flowOf(Result.Error(TunwalaiErrorException("UserProfileModel is null")))
        return editMyProfileRepository.updateProfile(userId, model)
    }

    suspend fun uploadProfileImage(
        context: Context,
        userId: String,
        uri: Uri?
    ): Flow<Result<Boolean>> {
        // Only IOException is caught here; any other exception from decoding propagates to the
        // caller.
        val encodedImage = try {
            encodeImage(context, uri)
        } catch (e: IOException) {
            return flowOf(Result.Error(TunwalaiErrorException("Image could not be read")))
        }
        return editMyProfileRepository.uploadProfileImage(userId, encodedImage)
    }

    suspend fun uploadCoverImage(
        context: Context,
        userId: String,
        uri: Uri?
    ): Flow<Result<Boolean>> {
        val encodedImage = try {
            encodeImage(context, uri)
        } catch (e: IOException) {
            return flowOf(Result.Error(TunwalaiErrorException("Image could not be read")))
        }
        return editMyProfileRepository.uploadCoverImage(userId, encodedImage)
    }



    // Decodes the image at the given uri, resizes it and returns it as a Base64 string ("" for no uri).
    private suspend fun encodeImage(context: Context, uri: Uri?): String {
        return withContext(Dispatchers.IO) {
            if (uri == null) return@withContext ""
            var bitmap: Bitmap? = null

            try {
                bitmap =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val source = ImageDecoder.createSource(context.contentResolver, uri)
                        ImageDecoder.decodeBitmap(source)
                    } else {
                        @Suppress("DEPRECATION")
                        MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                    }
            } catch (e: IOException) {
                // The exception is rethrown after logging so the catch in the upload methods can
                // turn it into an error flow.
                e.printStackTrace()
                throw e
            }

            return@withContext Base64.encodeToString(
                imageResizer.resizeBitmap(bitmap)
                    .toByteArray(), Base64.DEFAULT
            )
        }
    }


}
