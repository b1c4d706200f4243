/*
 * Handles the result of an add-to-library request for one recommended story. On success it sends
 * an analytics event describing the story and then shows a snackbar; on failure it does nothing.
 * Every event field comes from the model, except the recommend string given at construction, which
 * is passed on unchanged as the last argument.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.toJSONObject
import okhttp3.ResponseBody

internal class AddToLibResultCallback(
    private val activity: ComicReaderActivity,
    private val model: StoryRecommendationModel,
    private val recommend: String
) : Function1<Result<ResponseBody>, Unit> {

    override fun invoke(result: Result<ResponseBody>) {
        result.onSuccess {
            val text = activity.getString(R.string.text_snack_fav)

            // The event source is always NOVEL_DETAIL here. The content type is chosen from the
            // model's novel, chat and comic flags.
            AmplitudeTrackingController.trackEvent(
                "add_book_to_library",
                AmplitudeTrackingController.AmplitudeAddBookToLibrary(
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
            )

            activity.initSnackBar(text)
        }
        result.onFailure {
        }
    }
}
