/*
 * Sets crop options for picking a cover-style image from the gallery only, cropped to a fixed 12
 * by 17 rectangle with guidelines shown.
 */
package com.melnevex.tunwalai.android.activity

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

internal object StartPickImageOptions : (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.cropImageOptions.imageSourceIncludeGallery = true
        options.cropImageOptions.imageSourceIncludeCamera = false
        options.cropImageOptions.cropShape = CropImageView.CropShape.RECTANGLE
        options.cropImageOptions.aspectRatioX = 12
        options.cropImageOptions.aspectRatioY = 17
        options.cropImageOptions.fixAspectRatio = true
        // RESIZE_FIT fits the output inside 1000 by 1000 while keeping the fixed ratio, so a 12:17
        // crop comes out near 706 wide by 1000 high.
        options.cropImageOptions.outputRequestWidth = 1000
        options.cropImageOptions.outputRequestHeight = 1000
        options.cropImageOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_FIT
        options.cropImageOptions.guidelines = CropImageView.Guidelines.ON
    }

}
