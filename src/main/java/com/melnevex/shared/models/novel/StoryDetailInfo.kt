/*
 * Holds the details of one story as a mutable, Serializable data class whose properties all have
 * defaults. A secondary constructor builds it by copying the matching fields from a
 * WriterStoryInfo.
 */
package com.melnevex.shared.models.novel

import com.google.gson.annotations.SerializedName
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.shared.models.writer.WriterStoryInfo
import java.io.Serializable

data class StoryDetailInfo @JvmOverloads constructor(
    var storyId: Int = 0,
    var groupId: Int? = null,
    var groupSubject: String? = null,
    var subject: String? = null,
    var detail: String? = null,
    var tags: String? = null,
    var allowComment: Int? = null,
    var status: Int? = null,
    var updateDate: String? = null,
    var writerName: String? = null,
    var imageUrl: String? = null,
    var packageDiscount: Int? = null,
    var isEnd: Boolean? = null,
    @SerializedName("lastest_promote_datetime")
    var lastestPromoteDatetime: String? = null,
    var chapterCount: Int? = null,
    var chatChapterCount: Int? = null,
    var segments: List<BaseSegment>? = null,
    var draftChapterCount: Int? = null,
    var draftChatChapterCount: Int? = null,
    var priceType: StoryPriceType = StoryPriceType.ORIGINAL,
    var synopsis: String? = null,
    var contentWarning: List<String>? = null,
) : Serializable {

    /**
     * The chapter count comes from the argument, not from `story`. The chat and draft counts keep
     * their null defaults, and `priceType` stays ORIGINAL.
     */
    constructor(story: WriterStoryInfo, chapterCount: Int = 0) : this() {
        // A null `storyId` becomes 0 because this property is a non-null Int.
        this.storyId = story.storyId ?: 0
        this.groupId = story.groupId
        this.groupSubject = story.groupSubject
        this.subject = story.subject
        this.detail = story.detail
        this.tags = story.tags
        this.allowComment = story.allowComment
        // `status` is filled from `privateStatus`, not from a field of the same name.
        this.status = story.privateStatus
        this.updateDate = story.updateDate
        this.writerName = story.writerName
        this.imageUrl = story.imageUrl
        this.packageDiscount = story.packageDiscount
        this.isEnd = story.isEnd
        this.lastestPromoteDatetime = story.lastestPromoteDatetime
        this.segments = story.segments
        this.chapterCount = chapterCount
        this.synopsis = story.synopsis
        this.contentWarning = story.contentWarning
    }
}
