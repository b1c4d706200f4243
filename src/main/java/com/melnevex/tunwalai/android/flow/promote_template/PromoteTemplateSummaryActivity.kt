/*
 * Shows a finished promotional template image over a blurred cover background and lets the user
 * save it to the shared Pictures collection, share it, or return to the caller with RESULT_OK. The
 * input arrives as a PromoteTemplateSummaryBundle in the intent, and its image URI is both
 * displayed and used as the first value of shareUri. Saving decodes that URI to a bitmap, writes a
 * JPEG through MediaStore on Android Q and later or through a plain file before that, and stores
 * the returned URI in shareUri. A share after a save therefore sends the saved copy instead of the
 * original URI.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPromoteTemplateSummaryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.SnackbarUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.parcelize.Parcelize

class PromoteTemplateSummaryActivity : BaseActivity() {

    companion object {}

    /**
     * URI handed to the share chooser. It starts as the bundle's image URI and is replaced by each
     * save, including with null when a MediaStore insert fails.
     */
    var shareUri: Uri? = null

    val binding by lazy {
        ActivityPromoteTemplateSummaryBinding.inflate(layoutInflater)
    }

    /**
     * Read once from the "EXTRA_DATA" extra. When the extra is missing this is null, and the
     * image, background and save actions silently do nothing.
     */
    val mData: PromoteTemplateSummaryBundle? by lazy {
        intent?.getParcelableExtra("EXTRA_DATA")
    }

    override fun onBackPressed() {
        // Back press is ignored on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        binding.imageViewPromoteTemplate.setImageURI(mData?.promoteTemplateImageUri)
        shareUri = mData?.promoteTemplateImageUri

        // The blur is applied before CenterCrop, so the cropped background is already softened.
        // BlurTransformation takes 25 as the radius and 3 as the down-sampling factor.
        Glide
            .with(this)
            .load(mData?.coverImageUrl)
            .apply(RequestOptions().transform(BlurTransformation(25, 3), CenterCrop()))
            .into(binding.imageViewBackground)

        binding.buttonSaveImage.setOnClickListener {
            mData?.let {
                it.promoteTemplateImageUri?.let { uri ->
                    try {
                        // ImageDecoder exists only from API 28, so older devices fall back to the
                        // MediaStore bitmap helper.
                        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val source = ImageDecoder.createSource(contentResolver, uri)
                            ImageDecoder.decodeBitmap(source)
                        } else {
                            MediaStore.Images.Media.getBitmap(contentResolver, uri)
                        }

                        // The millisecond timestamp makes each click write a new file. For
                        // example, type "a" and id "7" give a name like
                        // promote_template_a_7_<millis>.jpg.
                        shareUri = saveImageFileForUri(
                            "promote_template_${mData?.type}_${mData?.id}_${System.currentTimeMillis()}",
                            bitmap
                        )

                        // A null URI becomes a null string here, which counts as blank. A failed
                        // insert therefore shows no success message.
                        if (!shareUri?.toString().isNullOrBlank()) {
                            showSnackbarSaveSuccess()
                        }
                    } catch (e: IOException) {
                        // The image could not be read or written; no success message is shown.
                    }
                }
            }
        }

        binding.buttonBackToStoryDetail.run {
            text = SpannableStringBuilder().apply {
                val underlineSpan = UnderlineSpan()
                // The builder is new, so start is 0 and the underline covers the whole appended
                // label.
                val start = length
                append(getString(R.string.text_promote_template_back_to_edit_story))
                setSpan(
                    underlineSpan,
                    start,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.buttonShare.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/jpg"
                putExtra(Intent.EXTRA_STREAM, shareUri)
            }

            // A null title lets the system chooser use its default heading.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }

        binding.buttonBackToStoryDetail.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Posting waits until the root view is attached, so the snackbar has a parent to show in.
        binding.root.post {
            showSnackbarSaveSuccess()
        }
    }

    fun showSnackbarSaveSuccess() {
        SnackbarUtils.showSnackBarWithIcon(
            binding.root,
            getString(R.string.text_promote_template_save_image_success)
        )
    }

    @Throws(FileNotFoundException::class)
    fun saveImageFileForUri(displayName: String, bitmap: Bitmap?): Uri? {
        // Scoped storage from Q onward requires writing through MediaStore instead of a direct
        // file path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageQ(displayName, bitmap)
        } else {
            saveImageLegacy(this, displayName, bitmap)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(FileNotFoundException::class)
    fun saveImageQ(displayName: String, bmp: Bitmap?): Uri? {
        val imageName = "${displayName}.jpg"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // IS_PENDING=1 hides the entry from other apps until the JPEG is fully written. It is
            // cleared to 0 after the stream closes.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = this.contentResolver
        val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // If the insert returned null, no stream is opened and the method returns null.
        val stream: OutputStream? = uri?.let { resolver.openOutputStream(it) }

        stream?.use { outputStream ->
            bmp?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }

        contentValues.clear()
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
        // Clearing the values first means the update changes only the pending flag.
        uri?.let { resolver.update(it, contentValues, null, null) }
        return uri
    }

    @Throws(FileNotFoundException::class)
    fun saveImageLegacy(context: Context, displayName: String, bitmap: Bitmap?): Uri {
        val directory = File(Environment.getExternalStoragePublicDirectory((Environment.DIRECTORY_PICTURES)), "${displayName}.jpg")

        // Deleting an existing file with the same name makes the new write a full replacement.
        if (directory.exists()) {
            directory.delete()
        }

        val fOut = FileOutputStream(directory)

        fOut.use {
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }

        // The scan makes the file visible in gallery apps. Without it, the file would stay
        // unindexed by the media store.
        MediaScannerConnection.scanFile(this, arrayOf(directory.absolutePath), null, null)
        // The authority string must match a provider declared for this app. The returned content
        // URI is what lets other apps read the file when it is shared.
        return FileProvider.getUriForFile(
            context,
            "com.melnevex.tunwalai.android.dev.ezy.provider",
            directory
        )
    }

    override fun initValue() {
    }

    override fun getScreenName(): String = "PromoteTemplateSummaryActivity"

    @Parcelize
    data class PromoteTemplateSummaryBundle(
        val promoteTemplateImageUri: Uri?,
        val coverImageUrl: String?,
        val type: String,
        val id: String
    ) : Parcelable
}
