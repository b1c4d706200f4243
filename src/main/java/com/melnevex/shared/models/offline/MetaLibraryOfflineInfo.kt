/*
 * Holds one entry of the offline library, with its JSON-mapped fields read and written by Gson
 * through the @SerializedName keys. Two date properties parse the updatedAt and createdAt strings
 * through DateUtils only when first read. tDisplayContentType derives the content type from
 * isComic and writes it back into displayContentType.
 */
package com.melnevex.shared.models.offline

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import java.time.OffsetDateTime
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and keys missing from the JSON keep these defaults, such as id "0".
 */
data class MetaLibraryOfflineInfo(

    @SerializedName("id")
    var id: String = "0",

    @SerializedName("totalView")
    var totalView: Long = 0,

    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("writerName")
    var writerName: String? = null,

    @SerializedName("updatedAt")
    var updatedAt: String? = null,

    @SerializedName("createdAt")
    var createdAt: String? = null,

    @SerializedName("isEnd")
    var isEnd: Boolean = false,

    @SerializedName("isFavorite")
    var isFavorite: Boolean = false,

    @SerializedName("localCoverPath")
    var localCoverPath: String? = null,

    @SerializedName("isNovel")
    var isNovel: Boolean = false,

    @SerializedName("isChat")
    var isChat: Boolean = false,

    @SerializedName("isRecommend")
    var isRecommend: Boolean = false,

    var downloadedAt: String? = null,

    @SerializedName("isNewType")
    var isNewType: Boolean? = null,

    @SerializedName("isComic")
    var isComic: Boolean = false,

    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive
) {

    var type: Int = 0

    private var localModifyDate: Date? = null

    private var onlineModifyDate: Date? = null

    var totalOfflineChapter: Int = 0

    var isChecked = false
    /**
     * The value is cached once parsing succeeds, so a later change to updatedAt is not picked up,
     * while a null parse result is retried on every read.
     */
    var updateAtDate: OffsetDateTime? = null
        private set
        get() {
            if (field == null) {
                field = DateUtils.parseToDate(updatedAt)
            }
            return field
        }

    /**
     * Uses the same lazy caching as updateAtDate, but reads from createdAt.
     */
    var createDate: OffsetDateTime? = null
        private set
        get() {
            if (field == null) {
                field = DateUtils.parseToDate(createdAt)
            }
            return field
        }


    fun haveShowUpdate(): Boolean = false

    /**
     * Stays Novel until tDisplayContentType is read, since only that getter rewrites it.
     */
    var displayContentType: DisplayContentType? = DisplayContentType.Novel

    // Derives the content type from isComic and stores it in displayContentType.
    val tDisplayContentType: DisplayContentType
        get() {
            // For example, isComic true yields Comic and false yields Novel, recomputed on every
            // read.
            val contentType = if (isComic) {
                DisplayContentType.Comic
            } else {
                DisplayContentType.Novel
            }
            displayContentType = contentType
            return contentType
        }
}
