package com.melnevex.lib.chatnovel.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

/**
 * Picks an image and crops it with the cropper's own screen; the result carries the cropped
 * file (CropResult.getUriFilePath) or the error.
 */
class PickCropImage : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {

    private val cropImageContract = CropImageContract()

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent {
        return cropImageContract.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        return cropImageContract.parseResult(resultCode, intent)
    }
}
