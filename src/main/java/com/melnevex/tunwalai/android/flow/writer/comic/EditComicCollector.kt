/*
 * Applies the outcome of a comic-edit request to ComicEditorActivity. Loading shows the spinner.
 * On success it clears the stored intro and returns RESULT_OK with an Intent carrying an update
 * time and the edited model, then finishes. An error is logged and recorded in Crashlytics and
 * shown in an error bottom sheet.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.FlowCollector

class EditComicCollector(
        private val activity : ComicEditorActivity,
        private val comicEditorModel : ComicEditorModel
) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(result: Result<Boolean>) {
        when(result){
            Result.Loading -> {
                activity.loading.show()
            }
            is Result.Success -> {
                activity.loading.dismiss()
                activity.deleteIntroFromDatabase()
                val intent = Intent()
                // The update time is the device's current time when success arrives, formatted by
                // DateTimeUtils.getServerDateTime. It is not read from the response, which carries
                // only a Boolean.
                intent.putExtra("EXTRA_UPDATED_AT", DateTimeUtils.getServerDateTime(OffsetDateTime.now()))
                // For this putExtra overload to compile, ComicEditorModel must be a type Intent
                // extras accept, such as Parcelable or Serializable.
                intent.putExtra("EXTRA_COMIC_EDITOR_MODEL", comicEditorModel)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            is Result.Error -> {
                activity.loading.dismiss()
                FirebaseCrashlytics.getInstance().log("EditComic")
                FirebaseCrashlytics.getInstance().recordException(result.throwable)
                val errorMessage = result.throwable.getHttpErrorMessage()
                ErrorBottomSheetDialogFragment.newInstance(message = errorMessage)
                    .show(activity.supportFragmentManager)
            }
        }
    }
}
