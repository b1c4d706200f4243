package com.melnevex.tunwalai.android.activity

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

private object ImportEbookCropOptions : (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        // Only the gallery is offered as a source, not the camera.
        options.setImageSource(
            includeGallery = true,
            includeCamera = false
        )
        options.setCropShape(CropImageView.CropShape.RECTANGLE)
        options.setAspectRatio(12, 17)
        // The crop fits inside 1000x1000 and keeps 12:17, so the output is about 706x1000.
        options.setRequestedSize(1000, 1000, CropImageView.RequestSizeOptions.RESIZE_FIT)
        options.setGuidelines(CropImageView.Guidelines.ON)
    }
}
