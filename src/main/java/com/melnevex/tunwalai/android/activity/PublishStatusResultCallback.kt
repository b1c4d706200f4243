/*
 * Handles the outcome of a story publish-status change, always dismissing the loading dialog
 * first. On success it stores the returned story in storyInfo, refreshes the adapter and purchase
 * options, and marks the activity result OK. For status 1 it also offers the promote-template
 * bottom sheet. On failure it shows an error dialog and asks the adapter to refresh the story
 * status.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R

internal class PublishStatusResultCallback(
        private val activity: EditStoryDetailActivity,
        private val melnevexId: String,
        private val storyIdWrapped: String,
        private val status: Int
) : (Result<Any?>) -> Unit {
    override fun invoke(it: Result<Any?>) {
        activity.dismissTranslucentLoadingDialog()
        if (it.isSuccess) {
            // The story is replaced only when the API data is non-null; when storyInfo itself is
            // null there is nothing to update.
            val apiResult = it.getOrNull() as ApiResult<*>
            (apiResult.data as WriterStoryInfo?)?.let { activity.storyInfo?.story = it }
            activity.mAdapter.setWriterStoryData(activity.storyInfo)

            activity.fetchPurchaseOptions(melnevexId, storyIdWrapped)

            activity.setResult(Activity.RESULT_OK)
            // The promote-template prompt appears only when status is 1.
            if (status == 1) {
                val optionBottomSheet = ConfirmOptionBottomSheet.newInstance(
                        title = activity.getString(R.string.text_create_promote_template_dialog_title),
                        drawableRes = R.drawable.tunya_hold_tablet_half,
                        description = activity.getString(R.string.text_create_promote_template_dialog_description),
                        confirmText = activity.getString(R.string.text_create_promote_template_dialog_button_confirm),
                        cancelText = activity.getString(R.string.text_create_promote_template_dialog_button_cancel),
                        onConfirmListener = ConfirmPromoteTemplateListener(activity)
                )
                optionBottomSheet.show(activity.supportFragmentManager)
            }
        }
        it.exceptionOrNull()?.let {
            // Uses the server error info's message for TunwalaiErrorException and the throwable's
            // own message otherwise, falling back to a generic error text when that is null.
            var message: String? = when (it) {
                is TunwalaiErrorException -> {
                    it.errorInfo.message
                }
                else -> {
                    it.message
                }
            }

            if (message == null) {
                message = activity.getString(R.string.text_error_505)
            }

            activity.showErrorDialog(message = message)
            activity.mAdapter.refreshStoryStatus()
        }
    }
}
