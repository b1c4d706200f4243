/*
 * Configures the image cropper for gallery-only picks, cropped to a 1:1 rectangle with guidelines
 * and resized to fit within 800 by 800 pixels.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.canhub.cropper.CropImageOptionsBuilder
import com.canhub.cropper.CropImageView

val CropPhotoOptions : (CropImageOptionsBuilder) -> Unit = { option ->
    option.setImageSource(includeGallery = true, includeCamera = false)
    option.setCropShape(CropImageView.CropShape.RECTANGLE)
    option.setAspectRatio(1, 1)
    option.setRequestedSize(800, 800, CropImageView.RequestSizeOptions.RESIZE_FIT)
    option.setGuidelines(CropImageView.Guidelines.ON)
}
