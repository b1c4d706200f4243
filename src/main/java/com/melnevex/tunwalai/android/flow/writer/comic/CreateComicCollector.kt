/*
 * Drives ComicEditorActivity's UI from each state of a comic-creation request. Loading shows the
 * spinner. Success shows a confirmation message. An error is logged and recorded in Crashlytics
 * and shown in an error bottom sheet. On success, clearing the stored intro, returning RESULT_OK
 * and finishing happen inside the message's callback.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.utils.DialogUtil
import kotlinx.coroutines.flow.FlowCollector

class CreateComicCollector(private val activity : ComicEditorActivity) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(result: Result<Boolean>) {
        when(result){
            Result.Loading ->  {
                activity.loading.show()
            }
            is Result.Success -> {

                // The closing steps are deferred to the lambda given to DialogUtil.showMessage.
                // Loading is dismissed straight after that call, whenever the lambda itself runs.
                DialogUtil.showMessage(activity, activity.getString(R.string.text_comic_editor_create_comic_success)) {
                    activity.deleteIntroFromDatabase()
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                activity.loading.dismiss()
            }
            is Result.Error -> {
                activity.loading.dismiss()
                FirebaseCrashlytics.getInstance().log("CreateComic")
                FirebaseCrashlytics.getInstance().recordException(result.throwable)
                val errorMessage = result.throwable.getHttpErrorMessage()
                ErrorBottomSheetDialogFragment.newInstance(message = errorMessage)
                    .show(activity.supportFragmentManager)
            }
        }
    }
}
