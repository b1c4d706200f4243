/*
 * Reports a successful add-to-library request to Amplitude and confirms it to the reader. When the
 * response succeeds, it builds the tracking object from the story model and the passed recommend
 * value, marks the source as the novel detail screen, sends it as "add_book_to_library", then
 * shows a snackbar. A failed result does nothing, because only onSuccess is handled.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.toJSONObject
import okhttp3.ResponseBody

internal class AddBookToLibraryCallback(
    private val activity: ReaderActivity,
    private val model: StoryRecommendationModel,
    private val recommend: String
) : (Result<ResponseBody>) -> Unit {

    override fun invoke(response: Result<ResponseBody>) {
        response.onSuccess {
            val message = activity.getString(R.string.text_snack_fav)

            // The content type is worked out from the three format flags together rather than from
            // a single field.
            val objJson = AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                model.id.toString(),
                model.writer.melnevexNumericId.toString(),
                AmplitudeTrackingController.ContentType.getContentType(
                    model.isNovel,
                    model.isChat,
                    model.isComic
                ),
                model.groupId,
                model.totalStoryNumChapter,
                model.isCoin,
                model.isEnd,
                AmplitudeTrackingController.EventSource.NOVEL_DETAIL.source,
                recommend
            ).toJSONObject()
            AmplitudeTrackingController.trackEvent("add_book_to_library", objJson)
            activity.initSnackBar(message)
        }
    }
}
