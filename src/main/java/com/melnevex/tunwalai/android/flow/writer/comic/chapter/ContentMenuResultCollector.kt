/*
 * Turns chapter-fetch results into a preview launch. Any non-final result shows the translucent
 * dialog, an error dismisses it, and a success dismisses it and opens the preview screen. The
 * title is read from the live edit field rather than the fetched model, so unsaved title edits
 * appear in the preview.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.comic.preview.PreviewComicChapterActivity
import kotlinx.coroutines.flow.FlowCollector

class ContentMenuResultCollector(private val activity: EditComicChapterActivity) :
    FlowCollector<Result<EditComicChapterDisplayedModel>> {
    override suspend fun emit(value: Result<EditComicChapterDisplayedModel>) {
        when (value) {
            is Result.Success -> {
                activity.translucentLoadingDialog.dismiss()
                val model = value.data
                val title = activity.binding.editTextChapterTitle.text.toString()
                // Each image keeps only its id, uri and imageUrl. A null image list becomes an
                // empty list, so the preview still opens, with no pages.
                val listImage = model.images
                    ?.map {
                        EditComicChapterImageModel(
                            id = it.id,
                            uri = it.uri,
                            imageUrl = it.imageUrl,
                        )
                    }
                    .orEmpty()

                val intent = PreviewComicChapterActivity.getIntent(
                    context = activity,
                    title = title,
                    comicItemList = listImage,
                )
                activity.startActivity(intent)
            }

            is Result.Error -> activity.translucentLoadingDialog.dismiss()
            else -> activity.translucentLoadingDialog.show()
        }
    }
}
