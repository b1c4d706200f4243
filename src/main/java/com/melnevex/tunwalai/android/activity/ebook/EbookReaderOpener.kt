/*
 * Opens the reader after background work has produced the ebook's zip file. The path comes from
 * the WorkInfo output and everything else from the activity's loaded ebook detail.
 */
package com.melnevex.tunwalai.android.activity.ebook

import androidx.work.WorkInfo
import com.melnevex.shared.models.enums.ExclusiveType

class EbookReaderOpener(
    private val activity: EbookDetailActivityV2,
    private val workInfo: WorkInfo
) {
    fun open() {
        activity.translucentLoading.dismiss()
        // The overlay is hidden in every case, but the reader opens only when shouldOpenReader is
        // set. Missing values fall back to empty strings, a null group id or NoneExclusive.
        if (activity.shouldOpenReader) {
            activity.openEbookReaderActivity(
                activity.ebookDetail?.id.toString(),
                workInfo.outputData.getString("zip_file_path") ?: "",
                activity.ebookDetail?.title ?: "",
                activity.ebookDetail?.coverImageUrl ?: "",
                activity.ebookDetail?.authorId?.toString() ?: "",
                activity.ebookDetail?.groupId,
                activity.ebookDetail?.storyId?.toString() ?: "",
                activity.ebookDetail?.exclusiveType ?: ExclusiveType.NoneExclusive
            )
        }
    }
}
