/*
 * Handles the outcome of creating an ebook order. On success it claims the free ebook with the new
 * order id; on failure it hides the loading overlay and toasts the error.
 */
package com.melnevex.tunwalai.android.activity.ebook

import android.widget.Toast
import com.melnevex.shared.models.CreateOrderEbookModel
import com.melnevex.tunwalai.android.api.EbookWriterAPI

class ClaimFreeEbookCallback(
    private val melnevexId: String,
    private val activity: EbookDetailActivityV2
) : (Result<CreateOrderEbookModel>) -> Unit {
    override fun invoke(result: Result<CreateOrderEbookModel>) {
        result.onSuccess {
            // The loading overlay stays visible here, because ClaimFreeEbookListener dismisses it
            // once the claim finishes or fails.
            EbookWriterAPI.getInstance().claimFreeEbook(melnevexId, it.ebookOrderId, ClaimFreeEbookListener(activity))
        }
        result.onFailure {
            activity.translucentLoading.dismiss()
            Toast.makeText(activity, it.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
