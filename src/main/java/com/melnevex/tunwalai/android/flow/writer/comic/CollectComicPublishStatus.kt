/*
 * Sends an edit of the current story with a new publish status and drives the UI from the
 * resulting stream of Result values. Values that are neither Success nor Error show the loading
 * dialog. Success dismisses it, stores the status in the view model, sets the activity result to
 * RESULT_OK and, for status 1, offers a bottom sheet that leads to the promote template screen.
 * Error dismisses the dialog, shows the HTTP error message and refreshes the adapter's story
 * status.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

suspend fun EditComicDetailActivity.collectComicPublishStatus(melnevexId: String, status: Int) {
    // The local copy shadows the activity property, so only the request carries the new status,
    // and the property itself is not reassigned here.
    val comicEditorModel = comicEditorModel.copy(status = status)

    editComicDetailViewModel
        .editComicStory(melnevexId, storyId, null, comicEditorModel)
        .collect(object : FlowCollector<Result<Boolean>> {
            override suspend fun emit(value: Result<Boolean>) {
                when (value) {
                    is Result.Success -> {
                        dismissTranslucentLoadingDialog()
                        editComicDetailViewModel.updatePublishStatus(status)
                        setResult(Activity.RESULT_OK)

                        // For status 1, offer to create a promote template
                        if (status == 1) {
                            ConfirmOptionBottomSheet.newInstance(
                                title = getString(R.string.text_create_promote_template_dialog_title),
                                drawableRes = R.drawable.tunya_hold_tablet_half,
                                description = getString(R.string.text_create_promote_template_dialog_description),
                                confirmText = getString(R.string.text_create_promote_template_dialog_button_confirm),
                                cancelText = getString(R.string.text_create_promote_template_dialog_button_cancel),
                                onConfirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                                    override fun callback() {
                                        openPromoteTemplateActivity()
                                    }
                                }
                            ).show(supportFragmentManager)
                        }

                    }
                    is Result.Error -> {
                        dismissTranslucentLoadingDialog()
                        showErrorDialog(errorMessage = value.throwable.getHttpErrorMessage())
                        // The adapter's story status is refreshed only on failure, while the
                        // Success path updates the view model instead.
                        mAdapter.refreshStoryStatus()
                    }
                    else -> {
                        showTranslucentLoadingDialog()
                    }
                }
            }
        })
}
