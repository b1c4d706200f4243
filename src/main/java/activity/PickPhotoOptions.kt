package activity

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

object PickPhotoOptions :  Function1<CropImageContractOptions, Unit> {
    /**
     * Gallery only, no camera. The result is scaled to fit within 700 by 700 and compressed at
     * quality 80.
     */
    override fun invoke(options: CropImageContractOptions) {
        options.setImageSource(includeGallery = true, includeCamera = false)
        options.setCropShape(CropImageView.CropShape.RECTANGLE)
        options.setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)
        options.setGuidelines(CropImageView.Guidelines.ON)
        options.setOutputCompressQuality(80)
    }
}
