/*
 * Reacts to the delete-chapter request: any Result other than Success or Error shows the loading
 * dialog, success dismisses it and finishes the activity with RESULT_OK, and an error shows the
 * HTTP message while the activity stays open.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.app.Activity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteChapterResultCollector(
    private val activity: EditComicChapterActivity
) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(value: Result<Boolean>) {
        when (value) {
            is Result.Success -> {
                activity.translucentLoadingDialog.dismiss()
                // Set before finish so the calling screen receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            is Result.Error -> {
                activity.showErrorDialog(message = value.throwable.getHttpErrorMessage())
                activity.translucentLoadingDialog.dismiss()
            }
            else -> {
                activity.translucentLoadingDialog.show()
            }
        }
    }
}
