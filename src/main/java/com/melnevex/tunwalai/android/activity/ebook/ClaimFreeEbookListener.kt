/*
 * Finishes the free-ebook claim started by ClaimFreeEbookCallback and hides the loading overlay on
 * every path. A successful claim marks the ebook purchased and refreshes the price status; a
 * rejected claim shows the server's message.
 */
package com.melnevex.tunwalai.android.activity.ebook

import android.widget.Toast
import com.melnevex.shared.models.CoreDefaultTransactionModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NumberUtils

class ClaimFreeEbookListener(private val activity: EbookDetailActivityV2) : IRequestListener<CoreDefaultTransactionModel> {
    override fun onComplete(result: CoreDefaultTransactionModel) {
        activity.translucentLoading.dismiss()
        if (result.data.isSuccess) {
            // Both flags are written before checkEbookPriceStatus so the refresh sees the new
            // state, and both writes are skipped when no price info is loaded.
            activity.ebookPriceInfo?.isPurchased = true
            activity.ebookPriceInfo?.canPurchase = false
            activity.checkEbookPriceStatus()
            DialogUtil.showDialog(activity, null, "Purchase is finished\nThank you")
        } else {
            Toast.makeText(activity, result.data.userMessage, Toast.LENGTH_SHORT).show()
            // Only this exact server message turns off free-claim mode and restores the sale
            // price, which falls back to 0.0 when none is known.
            if (result.data.userMessage == "This receipt was claimed") {
                activity.isClaimFree = false
                activity.binding.txtPrice.text =
                    NumberUtils.getEbookDisplayPrice(activity.salePrice?.price ?: 0.0)
            }
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.translucentLoading.dismiss()
        DialogUtil.showErrorMessage(activity, errorInfo)
    }
}
