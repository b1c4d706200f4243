/*
 * Uploads one draft chapter. If its segments need images uploaded first, it starts the image pool
 * with a listener that sends the content afterwards; otherwise it sends the content at once, as an
 * existing chapter on both paths.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

class BindInfoUploadToServerAction(private val activity: EDitEBookDetailsActivity) : (DraftEbookContentInfo) -> Unit {
    override fun invoke(input: DraftEbookContentInfo) {
        // Null content becomes an empty list, so the image check and upload still run.
        val segments = input.content ?: arrayListOf<BaseSegment>()
        if (activity.shouldUploadImages(segments)) {
            activity.uploadImage(
                input.id,
                segments,
                BindInfoUploadCompleteListener(activity, input),
                false
            )
        } else {
            activity.uploadContentToServer(input, false)
        }
    }
}
