/*
 * Uploads one draft. It first works out whether the draft is a new chapter, then either uploads
 * its images before the content or sends the content directly, passing that flag along both paths.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

class InitValueUploadToServerAction(private val activity: EDitEBookDetailsActivity) :
    (DraftEbookContentInfo) -> Unit {
    override fun invoke(input: DraftEbookContentInfo) {
        val segments = input.content ?: arrayListOf<BaseSegment>()
        // The flag is true when the draft adapter holds an item with this draft's id; a null list
        // gives false.
        val isNewChapter = activity.draftAdapter.listInfo?.find { it?.id == input.id } != null

        if (activity.shouldUploadImages(segments)) {
            activity.uploadImage(
                input.id,
                segments,
                InitValueUploadCompleteListener(activity, input, isNewChapter),
                isNewChapter
            )
        } else {
            activity.uploadContentToServer(input, isNewChapter)
        }
    }
}
