package com.melnevex.tunwalai.android.activity

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

internal object StartPickImageOptions : (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        // Gallery only, no camera. The 12:17 crop is resized to fit within 1000x1000, e.g. about
        // 706x1000.
        options.setImageSource(true, false)
        options.setCropShape(CropImageView.CropShape.RECTANGLE)
        options.setAspectRatio(12, 17)
        options.setRequestedSize(1000, 1000, CropImageView.RequestSizeOptions.RESIZE_FIT)
        options.setGuidelines(CropImageView.Guidelines.ON)
    }

}
