/*
 * Carries a story's details for display, populated either by Gson through its @Expose fields or
 * from a StoryInfo via setStoryInformation, and duplicated with clone. The chapter list can arrive
 * later than the rest: callers await listChaptersModelDeferred, and assigning listChaptersModel
 * completes it. The class is Java-serializable, but the deferred is transient, so readObject
 * rebuilds it after the default fields are restored.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.Expose
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.v2.story.StoryInfo

import java.io.ObjectInputStream
import java.io.Serializable

import kotlinx.coroutines.CompletableDeferred

class StoryDetailModel : Serializable, Cloneable {

    @Expose
    var characterUrl: String? = null

    @Expose
    var writer: WriterModel? = null

    @Expose
    var id: String = ""
        private set

    @Expose
    var subject: String? = null
        get() {
            // A null subject is replaced with "-" and stored on first read, so the getter never
            // returns null, even after null is assigned.
            if (field == null) {
                field = "-"
            }
            return field
        }

    @Expose
    var detail: String? = null

    @Expose
    var tags: String? = null

    @Expose
    var isCoin: Boolean = false

    @Expose
    var status: Int = 0

    @Expose
    var numChapter: Int = 0

    @Expose
    var totalFav: Int = 0

    @Expose
    var isFavorite: Boolean = false

    @Expose
    var comicContent: List<ComicContent>? = null

    @Expose
    var tagList: List<String>? = null

    @Expose
    var update: String? = null
        private set

    @Expose
    var likeCount: Int = 0
        private set

    @Expose
    var statistics: StatisticsModel? = null
        private set

    /**
     * Not exposed to Gson; setRating derives it from the rating counts.
     */
    var reviewCount: Int = 0

    @Expose
    private var allowComment: Int = 0

    @Expose
    var hasPaidChapter: Boolean = false

    @Expose
    var supportMessage: String? = null
        private set

    @Expose
    var groupId: String? = null
        private set

    @Expose
    var groupSubject: String? = null
        private set

    @Expose
    var imageUrl: String? = null
        private set

    @Expose
    var isEnd: Boolean = false
        private set

    @Expose
    var isClosingPurchase: Boolean = false
        private set

    @Expose
    var isMatureContent: Boolean = false
        private set

    @Expose
    var storyType: String? = null

    @Expose
    var synopsis: String?=null

    @Expose
    var contentWarning: List<String>? = null

    @Expose
    var isNewKeySystem: Boolean = false
        private set

    @Expose
    var segments: List<GodSegmentInfo>? = null

    /**
     * Excluded from both Gson and Java serialization, so after deserialization it would not exist
     * without the rebuild in readObject.
     */
    @Expose(deserialize = false, serialize = false)
    @Transient
    var listChaptersModelDeferred : CompletableDeferred<ListChaptersModel?> = CompletableDeferred()

    /**
     * Java serialization skips field initializers when restoring, so defaultReadObject leaves the
     * deferred unset. A fresh one is created, then completed with the restored chapters if
     * present; the restored field bypasses the setter, so nothing else would complete it.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        listChaptersModelDeferred = CompletableDeferred()
        listChaptersModel?.let { listChaptersModelDeferred.complete(it) }
    }

    var isNovel : Boolean = false
        private set

    var isChat : Boolean = false
        private set

    var isComic : Boolean = false
        private set

    @Expose
    var ratingModel: RatingStatsModel?=null

    /**
     * Keeps an existing writer object and overwrites only its id, numeric id and name. It forces
     * status to 1 and isNewKeySystem to true.
     */
    fun setStoryInformation(info: StoryInfo) {
        id = info.id.toString()
        if (writer == null)
            writer = WriterModel()
        writer!!.id = info.writerId.toString()
        writer!!.melnevexNumericId = info.writerMelnevexNumericId.toString()
        writer!!.displayName = info.writerName
        update = info.updatedAt
        imageUrl = info.coverImageUrl
        subject = info.title
        tags = info.tagsString
        tagList = info.tags
        shareUrl = info.shareUrl
        isEnd = info.isEnd
        isMatureContent = info.isMatureContent
        isClosingPurchase = info.isClosingPurchase
        supportMessage = info.supportMessage
        groupSubject = info.groupName
        groupId = info.groupId.toString()
        // segments must already be set for this choice: any non-null list, even an empty one,
        // selects Segment, and otherwise Html.
        displayContent = if (segments != null)  DisplayContent.Segment else DisplayContent.Html
        status = 1
        isNewKeySystem  = true
        storyType = info.storyType
        this.hasPaidChapter = info.hasPaidChapter
        this.synopsis = info.synopsis
        this.contentWarning = info.contentWarning
        this.comicReaderType = info.comicReaderType
        this.exclusiveType = info.exclusiveType
    }

    // Setting the chapters also completes the deferred for anyone awaiting them
    @Expose
    var listChaptersModel: ListChaptersModel? = null
        set(value) {
            // complete only takes effect the first time, so awaiting callers receive the first
            // value assigned, including null; later assignments change only the field.
            listChaptersModelDeferred.complete(value)
            field = value
        }

    @Expose
    var shareUrl: String? = null
        get() {
            // A null or empty URL is replaced by one built from the current id and stored, so
            // later changes to id do not alter it.
            if (field.isNullOrEmpty()) {
                field = "http://www.novels.example/story/$id"
            }
            return field
        }

    @Expose
    var localCoverPath : String? = null

    @Expose
    var comicReaderType = 0

    @Expose
    var displayContent:  DisplayContent? = null

    /**
     * The property setter is private, so outside code assigns statistics through this method.
     */
    fun setStatisics(statistics: StatisticsModel?) {
        this.statistics = statistics
    }
    /**
     * reviewCount is reset before summing, so repeated calls do not accumulate; for example,
     * rating entries with values 3, 5 and 2 give 10.
     */
    fun setRating(info: RatingStatsModel) {
        this.ratingModel = info
        this.reviewCount = 0
            var ratingStats = info.ratings
        ratingStats.forEach { ratingStatsModel ->
            reviewCount += ratingStatsModel.value
        }
    }

    /**
     * The copy is shallow: writer, statistics, the lists and ratingModel are shared references.
     * Fields not assigned here, such as segments, displayContent, isEnd and isMatureContent, keep
     * their defaults in the copy.
     */
    override fun clone(): StoryDetailModel {
        val model = StoryDetailModel()
        model.id = id
        model.imageUrl = imageUrl
        model.subject = subject
        model.detail = detail
        model.tags = tags
        model.tagList = tagList
        model.status = status
        model.numChapter = numChapter
        model.update = update
        model.groupId = groupId
        model.groupSubject = groupSubject
        model.likeCount = likeCount
        model.allowComment = allowComment
        model.supportMessage = supportMessage
        model.writer = writer
        model.statistics = statistics
        model.isFavorite = isFavorite
        // Reading through the getter fills in the default URL on both this object and the copy if
        // it was empty.
        model.shareUrl = shareUrl
        // Assigning through the setter completes the copy's own new deferred, so awaiting the
        // copy's chapters does not hang when this object already has them.
        model.listChaptersModel = listChaptersModel
        model.isClosingPurchase = isClosingPurchase
        model.isNewKeySystem = isNewKeySystem
        model.hasPaidChapter = hasPaidChapter
        model.storyType = storyType
        model.synopsis = synopsis
        model.contentWarning = contentWarning
        model.ratingModel = ratingModel
        model.comicReaderType = comicReaderType
        model.exclusiveType = exclusiveType

        return model
    }

    @Expose
    var exclusiveType = ExclusiveType.NoneExclusive
}
