/*
 * Sets up the image cropper to pick from the gallery only. The crop frame is a freely resizable
 * rectangle that starts at a 12:17 ratio, and the output is scaled to fit within 700 by 700
 * pixels.
 */
package com.melnevex.lib.chatnovel.activity

import com.canhub.cropper.CropImageOptionsBuilder
import com.canhub.cropper.CropImageView

internal object PickPhotoOptions : (CropImageOptionsBuilder) -> Unit {
    override fun invoke(options: CropImageOptionsBuilder) {
        options.setImageSource(
            includeGallery = true,
            includeCamera = false
        )
        options.setCropShape(CropImageView.CropShape.RECTANGLE)
        options.setAspectRatio(12, 17)
        options.setFixAspectRatio(false)
        options.setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)
        options.setGuidelines(CropImageView.Guidelines.ON)
    }
}
