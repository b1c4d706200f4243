/*
 * Listener for the ebook publish-update request. On success it sends a publish_ebook tracking
 * event built from the returned data, then hides the update button and dismisses loading. On error
 * it dismisses loading and makes the button clickable again so the user can retry.
 */
package com.melnevex.tunwalai.android.activity

import android.view.View
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject

class CheckUpdateEbookListener(private val activity: EDitEBookDetailsActivity) :
    IRequestListener<BaseUpdateChapterInfo> {

    override fun onComplete(result: BaseUpdateChapterInfo) {
        with(result.data) {
            // Missing ids fall back to empty strings, a missing content type to novel and a
            // missing page count to 0; the full price goes through toInt.
            val tracking = AmplitudeTrackingController.AmplitudePublishEbook(
                ebookId = activity.eBookId?.toString() ?: "",
                writerUserId = UserStorage.melnevexIdOrNull ?: "",
                category = groupId,
                contentType = contentType ?: "novel",
                storyId = storyId?.toString() ?: "",
                fullPrice = fullPrice.price.toInt(),
                numberOfPage = numberOfPage?.toInt() ?: 0,
                fileType = "model segment"
            )

            AmplitudeTrackingController.trackEvent(
                "publish_ebook",
                tracking.toJSONObject()
            )
        }

        with(activity) {
            // The button is made clickable again before it is hidden, so a later reveal finds it
            // usable.
            binding.btnUpdateEbook.isClickable = true
            binding.btnUpdateEbook.visibility = View.GONE
            translucentLoading.dismiss()
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        with(activity) {
            translucentLoading.dismiss()
            binding.btnUpdateEbook.isClickable = true
        }
    }
}
