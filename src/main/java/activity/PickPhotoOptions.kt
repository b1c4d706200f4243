/*
 * Cropper settings passed as a builder function: gallery only, a rectangular crop with guidelines,
 * output resized to fit within 700 by 700 and compressed at quality 80.
 */
package activity

import com.canhub.cropper.CropImageOptionsBuilder
import com.canhub.cropper.CropImageView

object PickPhotoOptions :  Function1<CropImageOptionsBuilder, Unit> {
    override fun invoke(options: CropImageOptionsBuilder) {
        options.setImageSource(includeGallery = true, includeCamera = false)
        options.setCropShape(CropImageView.CropShape.RECTANGLE)
        options.setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)
        options.setGuidelines(CropImageView.Guidelines.ON)
        options.setOutputCompressQuality(80)
    }
}
