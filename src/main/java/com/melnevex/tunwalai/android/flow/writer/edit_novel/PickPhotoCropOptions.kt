/*
 * Configures the cropper for a picked photo. The crop is rectangular, held to a 1:1 ratio, and
 * shows guidelines. Its output is resized with RESIZE_FIT to 700 by 700, so a square crop ends up
 * exactly 700 by 700 pixels.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import com.canhub.cropper.CropImageOptionsBuilder
import com.canhub.cropper.CropImageView

/**
 *  Set crop option
 */
internal object PickPhotoCropOptions: ((CropImageOptionsBuilder) -> Unit) {
    override fun invoke(cropOptions: CropImageOptionsBuilder) {
        cropOptions.setImageSource(true, false)
        cropOptions.setCropShape(CropImageView.CropShape.RECTANGLE)
        cropOptions.setAspectRatio(1, 1)
        cropOptions.setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)
        cropOptions.setGuidelines(CropImageView.Guidelines.ON)
    }
}
