/*
 * Handles the outcome of the key-coin dialog for one chapter. It builds a schedule-post settings
 * model from the activity's story and the chapter snapshot, then saves it through the activity. On
 * success it copies the new coin settings into the activity's cached story, view model and
 * adapter. A failure is logged and returned as an error Result, so the dialog can react to either
 * outcome.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.enums.DisplayContent.ContentType
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import timber.log.Timber

class KeyCoinFinishedListener(
    private val activity: EditStoryDetailActivity,
    private val info: ChapterInfo
) : SetKeyCoinDialogFragment.OnKeyCoinListener {

    override suspend fun onSetKeyCoinFinished(selectOnlyCoin: Boolean, selectedCoin: Int, earlyAccessDate: Int): Result<Unit> {
        val isCoinOnly = selectOnlyCoin
        val coin = selectedCoin
        val newEarlyAccessPeriod = earlyAccessDate
        // Missing story fields fall back to placeholder values, so the model can still be built
        // before story info has loaded.
        val model = SchedulePostSettingModel(
            storyId       = activity.storyInfo?.story?.storyId?.toString() ?: "0",
            chapterId     = info.chapterId.toString(),
            storyTitle    = activity.storyInfo?.story?.subject ?: "-",
            chapterTitle  = info.subject ?: "-",
            storyImageUrl = activity.storyInfo?.story?.imageUrl  ?: "",
            coinCost = coin,
            isCoinOnly = isCoinOnly,
            earlyAccessPeriod = newEarlyAccessPeriod,
            earlyAccessEndDateUtc = info.earlyAccessEndDateUtc,
            chapterSchedulePostModel = info.chapterSchedulePostModel,
        )

        // Status 0 saves directly, and any other status asks for confirmation first.
        // The activity answers with kotlin.Result; it is turned into the app's Result here.
        val saved: kotlin.Result<Unit> = if (info.status == 0) activity.setKeyCoinAsync(model)
        else activity.showDialogConfirmSetKeyCoin(model)
        val result: Result<Unit> = saved.fold({ Result.Success(Unit) }, { Result.Error(it) })

        if (result is Result.Success) {
            // Only the cached chapter in storyInfo with the same id is changed. If none is found,
            // the apply block is skipped, but the view model, adapter and purchase option are
            // still updated.
            val chapterInfo = activity.storyInfo?.chapters?.find { it.chapterId == info.chapterId }
            chapterInfo?.apply {
                coinCost = coin
                this.isCoinOnly = isCoinOnly
                isEnableCoin = true
                // A still running early access period is kept as it is
                earlyAccessPeriod = if (DateTimeUtils.getDateTime(info.earlyAccessEndDateUtc)?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true) {
                    info.earlyAccessPeriod
                } else newEarlyAccessPeriod
                // An end date is created only when the chapter had none. For example, a period of
                // 7 gives the current UTC time plus seven days, formatted with a literal Z. An
                // existing end date is left untouched here.
                if (info.earlyAccessEndDateUtc == null && newEarlyAccessPeriod != 0) {
                    val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    earlyAccessEndDateUtc = OffsetDateTime.now(ZoneOffset.UTC).plusDays(newEarlyAccessPeriod.toLong()).format(fmt)
                } else if (info.earlyAccessEndDateUtc == null && newEarlyAccessPeriod == 0) {
                    earlyAccessEndDateUtc = null
                }
            }
            // The last argument enables coin only when the cost is above zero, so a cost of 0
            // registers as disabled even though isEnableCoin was set to true above.
            activity.mViewModel.checkAndSetKeyCoin(info.chapterId, coin, isCoinOnly, coin > 0)
            // Runs after the cached chapter has been changed, so the adapter redraws with the new
            // values.
            activity.mAdapter.setWriterStoryData(activity.storyInfo)
            // The due date follows the same rule as earlyAccessPeriod above. A chapter without a
            // display content type is treated as novel.
            activity.mViewModel.addPurchaseOption(
                context         = activity,
                chapterId       = info.chapterId,
                coinCost        = coin,
                isCoinOnly      = isCoinOnly,
                contentType     = info.displayContent ?: ContentType.NOVEL,
                dueDateInDay    = if (DateTimeUtils.getDateTime(info.earlyAccessEndDateUtc)?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true) {
                    info.earlyAccessPeriod
                } else newEarlyAccessPeriod
            )
        } else if (result is Result.Error) {
            // The error is only logged; the same Result is still returned to the dialog below.
            Timber.w(result.throwable)
        }

        return result
    }
}
