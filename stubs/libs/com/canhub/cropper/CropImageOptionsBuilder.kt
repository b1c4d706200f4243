// Stand-in for the image cropper's `options {}` builder, which the served versions (com.vanniktech 4.5-4.7)
// no longer ship: each setter the app calls fills the matching field of the library's CropImageOptions.
package com.canhub.cropper

import android.graphics.Bitmap
import android.net.Uri

fun options(uri: Uri? = null, builder: CropImageOptionsBuilder.() -> Unit = {}): CropImageContractOptions =
    CropImageContractOptions(uri, CropImageOptionsBuilder().apply(builder).options)

class CropImageOptionsBuilder {
    val options = CropImageOptions()

    fun setImageSource(includeGallery: Boolean, includeCamera: Boolean) {
        options.imageSourceIncludeGallery = includeGallery
        options.imageSourceIncludeCamera = includeCamera
    }

    fun setCropShape(cropShape: CropImageView.CropShape) {
        options.cropShape = cropShape
    }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        options.aspectRatioX = aspectRatioX
        options.aspectRatioY = aspectRatioY
        options.fixAspectRatio = true
    }

    fun setFixAspectRatio(fixAspectRatio: Boolean) {
        options.fixAspectRatio = fixAspectRatio
    }

    fun setOutputCompressQuality(quality: Int) {
        options.outputCompressQuality = quality
    }

    fun setOutputCompressFormat(format: Bitmap.CompressFormat) {
        options.outputCompressFormat = format
    }

    fun setRequestedSize(width: Int, height: Int, sizeOptions: CropImageView.RequestSizeOptions) {
        options.outputRequestWidth = width
        options.outputRequestHeight = height
        options.outputRequestSizeOptions = sizeOptions
    }

    fun setGuidelines(guidelines: CropImageView.Guidelines) {
        options.guidelines = guidelines
    }

    fun setAllowFlipping(allowFlipping: Boolean) {
        options.allowFlipping = allowFlipping
    }

    fun setAutoZoomEnabled(autoZoomEnabled: Boolean) {
        options.autoZoomEnabled = autoZoomEnabled
    }

    fun setBorderCornerThickness(thickness: Float) {
        options.borderCornerThickness = thickness
    }

    fun setSnapRadius(snapRadius: Float) {
        options.snapRadius = snapRadius
    }
}
