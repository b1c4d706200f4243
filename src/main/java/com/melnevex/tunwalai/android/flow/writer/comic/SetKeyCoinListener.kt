/*
 * Handles the key-coin dialog's result for one chapter. It builds a schedule-post setting model
 * from the story, the chapter and the new price and early-access values, then saves it. On success
 * it updates the chapter's price in the view model. Errors are logged and returned to the dialog
 * unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import timber.log.Timber

class SetKeyCoinListener(
    private val activity: EditComicDetailActivity,
    private val info: EditComicDetailItem.ChapterInfo
) : SetKeyCoinDialogFragment.OnKeyCoinListener {
    override suspend fun onSetKeyCoinFinished(
        isEarlyAccess: Boolean, price: Int, coinEarlyAccess: Int
    ): Result<Unit> {
        val model = SchedulePostSettingModel(
            activity.storyId,
            info.chapterId,
            activity.storyInfo.title,
            info.subject,
            activity.storyInfo.coverImageUrl,
            price,
            isEarlyAccess,
            coinEarlyAccess,
            info.earlyAccessEndDateUtc,
            info.chapterSchedulePostModel
        )
        // A chapter with a non-zero status goes through a confirmation dialog first; status 0
        // saves at once.
        val result = if (info.status != 0) activity.showDialogConfirmSetKeyCoin(
            model
        ) else activity.setKeyCoinAsync(model)
        when (result) {
            is Result.Success -> {
                // The local list changes only after the save succeeds, so it never shows a price
                // that was not saved.
                activity.editComicDetailViewModel.updateChapterPrice(
                    chapterId = info.chapterId,
                    coinPrice = price,
                    isCoinOnly = isEarlyAccess,
                    earlyAccessPeriod = coinEarlyAccess
                )
            }
            is Result.Error -> {
                Timber.w(result.throwable)
            }
            else -> {
            }
        }
        return result
    }
}
