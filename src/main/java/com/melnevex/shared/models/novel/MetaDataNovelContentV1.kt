/*
 * Holds one chapter's metadata: ids, status and order, content type, segments, coin and
 * early-access pricing, chats and an optional publish schedule. The chapterSchedulePublish
 * accessors compare the schedule's date with the current UTC time. They hide a schedule whose date
 * has passed, both when it is set and each time it is read.
 */
package com.melnevex.shared.models.novel

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.enums.DisplayContent
import java.io.Serializable
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class MetaDataNovelContentV1 : Serializable {

    var chapterId: Long? = null
    var status: Int? = null
    var seq: Int? = null

    var sort: Int? = null
    var storyId: Long? = null
    var isCoinOnly: Boolean? = false
    var writerNote: String? = null

    var tags: String? = null

    /**
     * The annotation fixes the JSON key as displayContent even if the property is renamed.
     */
    @SerializedName("displayContent")
    var displayContent: DisplayContent.ContentType? = DisplayContent.ContentType.NOVEL

    var subject: String? = null

    var updateDate: String? = null
    var segments: List<GodSegmentInfo>? = null
    var detail: String? = null


    //Coin
    var isEnableCoin: Boolean? = null
    var canSetCoin: Boolean? = null
    var coinCost: Int? = 0
    var earlyAccessPeriodList: List<Int>? = null
    var defaultEarlyAccessPeriod: Int? = null
    var earlyAccessPeriod: Int? = null
    var priceList: List<Int>? = null
    var earlyAccessEndDateUtc: String? = null
    var earlyAccessSecondLeft: Int? = null

    var chats: List<ContentEvent>? = null


    // A schedule whose publish date is already past counts as no schedule
    var chapterSchedulePublish: ChapterSchedulePostModel? = null
        get() {
            // Accepts the date with or without three-digit milliseconds, each ending in a literal
            // Z that is read as UTC. Any other form throws DateTimeParseException out of this
            // getter. A schedule with a null date reads as null.
            val dtf: DateTimeFormatter = DateTimeFormatter.ofPattern("[yyyy-MM-dd'T'HH:mm:ss.SSS'Z'][yyyy-MM-dd'T'HH:mm:ss'Z']")
            return field?.schedulePublishDate?.let {
                val isPast = LocalDateTime.parse(it, dtf).atOffset(ZoneOffset.UTC).isBefore(OffsetDateTime.now(ZoneOffset.UTC))
                if (isPast) null else field
            }
        }
        set(value) {
            val dtf: DateTimeFormatter = DateTimeFormatter.ofPattern("[yyyy-MM-dd'T'HH:mm:ss.SSS'Z'][yyyy-MM-dd'T'HH:mm:ss'Z']")
            // Checking here drops a past schedule at assignment. The getter still catches a
            // schedule whose date passes later, or one Gson writes straight into the backing
            // field.
            field = value?.schedulePublishDate?.let {
                val isPast = LocalDateTime.parse(it, dtf).atOffset(ZoneOffset.UTC).isBefore(OffsetDateTime.now(ZoneOffset.UTC))
                if (isPast) null else value
            }
        }


}
