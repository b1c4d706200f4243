/*
 * Holds one writer-side story as read from JSON by Gson, where @SerializedName maps wire keys that
 * differ from the property names. copy() builds a shallow duplicate field by field. Two helpers
 * read updateDate: one turns it into display text through DateUtils, and the other parses it once
 * and caches the result.
 */
package com.melnevex.shared.models.writer

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import java.io.Serializable
import java.time.OffsetDateTime

class WriterStoryInfo : Serializable {

    var storyId: Int? = null
    var groupId: Int? = null
    var groupSubject: String? = null
    var subject: String? = null
    var detail: String? = null
    var tags: String? = null
    var allowComment: Int? = null
    /**
     * The JSON key "status" fills this property, so code and payload use different names for the
     * same value.
     */
    @SerializedName("status")
    var privateStatus: Int? = null
    var updateDate: String? = null
    var writerName: String? = null
    var groups: List<GroupInfo>? = null
    var postImage: String? = null
    var imageUrl: String? = null
    var packageDiscount: Int? = null
    var chapters: List<ChapterInfo>? = null
    var isEnd: Boolean? = null
    @SerializedName("lastest_promote_datetime")
    var lastestPromoteDatetime: String? = null
    var chapterCount: Int? = null
    var segments: List<GodSegmentInfo>? = null
    var isSynced: Boolean = false
    var draftChapterCount: Int? = null
    var characters: List<CharacterChat>? = null
    var hasImport: Boolean = false
    var synopsis: String? = null
    @SerializedName("warningWords")
    var contentWarning: List<String>? = null
    @SerializedName("isClosingPurchase")
    var closePurchase: Boolean = false
    /**
     * Declared val, so copy() cannot assign it and every copy keeps ExclusiveType.NoneExclusive
     * whatever the source holds.
     */
    val exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive
    var hasPintoEbook: Boolean = false
    var displayContentType: DisplayContentType = DisplayContentType.Novel
    var comicReaderType: Int = 0

    /**
     * Shallow copy: the list fields point at the same instances as the source. The cached
     * parsed date is recomputed on first use.
     */
    fun copy(): WriterStoryInfo {

        val copy = WriterStoryInfo()
        copy.storyId = storyId
        copy.groupId = groupId
        copy.groupSubject = groupSubject
        copy.subject = subject
        copy.detail = detail
        copy.tags = tags
        copy.allowComment = allowComment
        copy.privateStatus = privateStatus
        copy.updateDate = updateDate
        copy.writerName = writerName
        copy.groups = groups
        copy.postImage = postImage
        copy.imageUrl = imageUrl
        copy.packageDiscount = packageDiscount
        copy.chapters = chapters
        copy.isEnd = isEnd
        copy.lastestPromoteDatetime = lastestPromoteDatetime
        copy.chapterCount = chapterCount
        copy.segments = segments
        copy.isSynced = isSynced
        copy.draftChapterCount = draftChapterCount
        copy.characters = characters
        copy.hasImport = hasImport
        copy.synopsis = synopsis
        copy.contentWarning = contentWarning
        copy.closePurchase = closePurchase
        copy.hasPintoEbook = hasPintoEbook
        copy.displayContentType = displayContentType
        copy.comicReaderType = comicReaderType

        return copy
    }

    private fun getDisplayDateText(context: Context): String {
        // Returns "-" when updateDate is null; otherwise the raw string goes to
        // DateUtils.formatDurationDisplay, which alone decides the output for unparseable text.
        return updateDate?.let {
            DateUtils.formatDurationDisplay(context, it)
        } ?: "-"
    }

    /**
     * Public entry point that passes through to the private formatter unchanged.
     */
    fun getUpdateDate(context: Context) = getDisplayDateText(context)

    // Cached parse of updateDate; falls back to the current time when it can't be parsed
    private var storyUpdateTimeUtcDate: OffsetDateTime? = null
    /**
     * The first call fixes the value: later changes to updateDate are not seen, and if parsing
     * fails, the moment of that first call is cached, so repeated calls return the same instant
     * rather than a fresh now().
     */
    fun getStoryUpdateTimeUtcDate(): OffsetDateTime {
        if (storyUpdateTimeUtcDate == null) {
            storyUpdateTimeUtcDate = DateUtils.parseToDate(updateDate)
                ?: OffsetDateTime.now().getUtcToZoneDefault()

        }

        // The elvis fallback is needed only because Kotlin cannot smart-cast a mutable property to
        // non-null after the check above.
        return storyUpdateTimeUtcDate ?: OffsetDateTime.now().getUtcToZoneDefault()
    }
}
