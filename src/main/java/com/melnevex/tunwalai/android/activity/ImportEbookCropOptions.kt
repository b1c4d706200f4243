/*
 * Configures the cover crop to use the gallery only, with a fixed 12:17 rectangle, guidelines, and
 * output fitted within 1000 by 1000.
 */
package com.melnevex.tunwalai.android.activity

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

private object ImportEbookCropOptions : (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.cropImageOptions.imageSourceIncludeGallery = true
        options.cropImageOptions.imageSourceIncludeCamera = false
        options.cropImageOptions.cropShape = CropImageView.CropShape.RECTANGLE
        options.cropImageOptions.aspectRatioX = 12
        options.cropImageOptions.aspectRatioY = 17
        options.cropImageOptions.fixAspectRatio = true
        // RESIZE_FIT keeps the aspect ratio, so a 12:17 crop comes out at about 706 by 1000 (1000
        // × 12 / 17 ≈ 706).
        options.cropImageOptions.outputRequestWidth = 1000
        options.cropImageOptions.outputRequestHeight = 1000
        options.cropImageOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_FIT
        options.cropImageOptions.guidelines = CropImageView.Guidelines.ON
    }
}
