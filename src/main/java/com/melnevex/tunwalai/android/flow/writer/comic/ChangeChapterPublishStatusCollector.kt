/*
 * Reacts to each Result of a chapter publish-status request for EditComicDetailActivity: any value
 * that is neither Success nor Error shows the translucent loading overlay, and both of those
 * outcomes dismiss it. Success stores the new status for the chapter in the view model and reports
 * a refreshed copy of the chapter info to tracking, while Error shows the HTTP error message.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.FlowCollector

class ChangeChapterPublishStatusCollector(
    private val activity: EditComicDetailActivity,
    private val chapterId: String,
    private val status: Int,
    private val info: EditComicDetailItem.ChapterInfo
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        when (value) {
            is Result.Success -> {
                activity.translucentLoading.dismiss()
                activity.editComicDetailViewModel.updateChapterStatus(chapterId, status)

                // The tracked copy carries the current time in server format; if that conversion
                // gives null, updateDate becomes an empty string.
                val nowString = DateTimeUtils.getServerDateTime(OffsetDateTime.now())
                val chapterInfo: EditComicDetailItem.ChapterInfo = info.copyInfo(
                    updateDate = nowString.orEmpty(),
                    status = status,
                )

                activity.trackAmplitudePublishChapter(chapterInfo)
            }
            is Result.Error -> {
                activity.translucentLoading.dismiss()
                activity.showErrorDialog(errorMessage = value.throwable.getHttpErrorMessage())
            }
            else -> {
                activity.translucentLoading.show()
            }
        }
    }
}
