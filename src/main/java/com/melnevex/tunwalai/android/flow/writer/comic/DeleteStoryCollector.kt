/*
 * Handles the result flow of a story deletion for ComicEditorActivity. On success it hides
 * loading, clears the stored intro, sets result code -99 and finishes. On error it shows the HTTP
 * error message in a bottom sheet, without any Crashlytics logging.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

class DeleteStoryCollector(private val activity : ComicEditorActivity) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(result: Result<Boolean>) {
        when (result) {
            is Result.Success -> {
                activity.loading.dismiss()
                activity.deleteIntroFromDatabase()
                activity.setResult(-99)
                activity.finish()
            }
            is Result.Error -> {
                activity.loading.dismiss()
                val errorMessage = result.throwable.getHttpErrorMessage()
                ErrorBottomSheetDialogFragment.newInstance(message = errorMessage)
                        .show(activity.supportFragmentManager)
            }
            else -> activity.loading.show()
        }
    }
}
