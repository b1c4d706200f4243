/*
 * Holds one chapter's data as a Serializable model whose fields are all marked @Expose for Gson.
 * Some properties are computed when read: early-access visibility comes from the stored UTC end
 * date, the numeric type from contentType, and the update flag from haveUpdateContent.
 * setStatisticFromV2 fills the statistics object from a v2 statistic record. equals and hashCode
 * compare and hash the same 23 fields in the same order, so models that are equal also hash
 * equally.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.Expose
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.enums.DisplayContent.ContentType
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import java.io.Serializable
import java.time.OffsetDateTime

class ChapterModel : Serializable {

    @Expose
    var chapterCharacterCount: Int = 0

    @Expose
    var chapterPageCount: Int = 0

    @Expose
    var priceFlag: StoryChapterV2.PriceFlagState? = null

    @Expose
    var chapterSchedulePublish: ChapterSchedulePostModel? = null

    @Expose
    var coinCost: Int = 0

    @Expose
    var downloadAt: String? = null

    @Expose
    var earlyAccessEndDateUtc: String? = null

    @Expose
    var haveUpdateContent: Boolean? = null

    @Expose
    var hidden: Boolean = false

    @Expose
    var id: String? = null

    /**
     * Only code inside this class can assign it, and equals and hashCode ignore it.
     */
    @Expose
    var imageUrl: String? = null
        private set

    @Expose
    var isCoin: Boolean = false

    @Expose
    var isCompleteDownload: Boolean? = null

    @Expose
    var isOnlyCoin: Boolean = false

    @Expose
    var isPurchased: Boolean = false

    /**
     * The getter never reads the backing field, so any assigned value is ignored and every read
     * recomputes the result.
     */
    @Expose
    var isShowEarlyAccess: Boolean = false
        get() {
            // Returns false when getEarlyAccessEndDate gives null, for example when
            // earlyAccessEndDateUtc is null.
            val earlyAccessEndDate = getEarlyAccessEndDate() ?: return false
            // OffsetDateTime.isBefore compares instants, so the zone conversion does not change
            // the result; an end date one hour ahead gives true, and one already passed gives
            // false.
            return OffsetDateTime.now().isBefore(earlyAccessEndDate)
        }

    @Expose
    var localImagePath: String? = null

    @Expose
    var name: String? = null

    @Expose
    var purchaseOption: PurchaseOptionsInfo? = null

    @Expose
    var statistics: StatisticsModel? = null

    @Expose
    var status: Int = 0

    @Expose
    var statusDownloadContent: Int = 0

    /**
     * The getter never reads the stored value, so assigning this property has no effect on what it
     * returns.
     */
    @Expose
    var type: Int = 0
        get() {
            // CHAT maps to 2 and every other content type, including the default NOVEL, maps to 1.
            return when (contentType) {
                ContentType.CHAT -> 2
                else -> 1
            }
        }

    @Expose
    var update: String? = null

    @Expose
    var seq: Int? = 0

    @Expose
    var contentType: ContentType = ContentType.NOVEL

    /**
     * Read from haveUpdateContent on each access; the stored field is used only while
     * haveUpdateContent holds null.
     */
    @Expose
    val isHaveUpdateContent: Boolean = false
        get() = haveUpdateContent ?: field

    /**
     * Creates an empty StatisticsModel first even when the argument is null, so statistics is
     * non-null after any call; with a null argument nothing is copied.
     */
    fun setStatisticFromV2(chapterStatisticInfo: ChapterStatisticInfo?) {
        if (statistics == null) {
            statistics = StatisticsModel()
        }
        chapterStatisticInfo ?: return
        // Only view, tap and comment totals are copied; any other statistics fields keep their
        // earlier values.
        statistics?.totalView = chapterStatisticInfo.view
        statistics?.totalTap = chapterStatisticInfo.tap
        statistics?.totalComment = chapterStatisticInfo.comments
    }

    /**
     * Parses the stored UTC string and moves it to the default zone; gives null when the parse
     * gives null.
     */
    fun getEarlyAccessEndDate(): OffsetDateTime? {
        return DateTimeUtils.getDateTime(earlyAccessEndDateUtc)?.getUtcToZoneDefault()
    }

    override fun equals(other: Any?): Boolean {
        // A non-ChapterModel or null argument is never equal.
        val model = other as? ChapterModel ?: return false
        return id == model.id && name == model.name && update == model.update && status == model.status
                && isCoin == model.isCoin && coinCost == model.coinCost && statistics == model.statistics
                && chapterPageCount == model.chapterPageCount && chapterCharacterCount == model.chapterCharacterCount
                && isOnlyCoin == model.isOnlyCoin && earlyAccessEndDateUtc == model.earlyAccessEndDateUtc
                && isPurchased == model.isPurchased && purchaseOption == model.purchaseOption
                && statusDownloadContent == model.statusDownloadContent && chapterSchedulePublish == model.chapterSchedulePublish
                && downloadAt == model.downloadAt && seq == model.seq && hidden == model.hidden
                && isCompleteDownload == model.isCompleteDownload && haveUpdateContent == model.haveUpdateContent
                && localImagePath == model.localImagePath && contentType == model.contentType
                && priceFlag == model.priceFlag
    }

    /**
     * Each step multiplies by 31 and adds the next field, and a null field adds 0; for example, id
     * "a" and name null gives 31 × "a".hashCode() after two steps.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (update?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + isCoin.hashCode()
        result = 31 * result + coinCost
        result = 31 * result + (statistics?.hashCode() ?: 0)
        result = 31 * result + chapterPageCount
        result = 31 * result + chapterCharacterCount
        result = 31 * result + isOnlyCoin.hashCode()
        result = 31 * result + (earlyAccessEndDateUtc?.hashCode() ?: 0)
        result = 31 * result + isPurchased.hashCode()
        result = 31 * result + (purchaseOption?.hashCode() ?: 0)
        result = 31 * result + statusDownloadContent
        result = 31 * result + (chapterSchedulePublish?.hashCode() ?: 0)
        result = 31 * result + (downloadAt?.hashCode() ?: 0)
        result = 31 * result + (seq?.hashCode() ?: 0)
        result = 31 * result + hidden.hashCode()
        result = 31 * result + (isCompleteDownload?.hashCode() ?: 0)
        result = 31 * result + (haveUpdateContent?.hashCode() ?: 0)
        result = 31 * result + (localImagePath?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (priceFlag?.hashCode()?: 0)
        return result
    }

    companion object {
        /**
         * The values 0 to 3 are distinct, but because they are var rather than const they can be
         * reassigned at runtime.
         */
        var STATUS_IDLE = 0
        var STATUS_DOWNLOADING = 3
        var STATUS_UPDATE = 1
        var STATUS_DOWNLOADED = 2
    }
}
