/*
 * Holds one offline library story both as a Room row in library_comic_offline and as a Gson
 * object, with id as primary key. Fields marked Ignore are not stored: they hold list selection
 * state, the display type derived from isComic, and dates parsed lazily from the stored strings.
 * The date getters parse on first call and reuse the result afterwards.
 */
package com.melnevex.shared.models.offline

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import java.time.OffsetDateTime
import java.util.Date

@Entity(tableName = "library_comic_offline")
data class MetaLibraryComicOfflineInfo(
        @SerializedName("id")
        @NonNull
        @PrimaryKey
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

    /**
     * type and totalOfflineChapter sit outside the constructor, so Room stores them as columns but
     * the data class equals, hashCode and copy ignore them.
     */
    var type : Int = 0

    var totalOfflineChapter: Int = 0

    /**
     * Selection flag kept only in memory; it resets to false whenever a row is loaded.
     */
    @Ignore
    var isChecked: Boolean = false

    @Ignore
    var displayContentType: DisplayContentType? = DisplayContentType.Novel

    // Recomputes displayContentType from isComic and stores it.
    val tDisplayContentType: DisplayContentType
        get() {
            // For example, isComic true gives Comic and false gives Novel, replacing whatever
            // value displayContentType held.
            displayContentType = if (isComic) DisplayContentType.Comic else DisplayContentType.Novel
            return displayContentType ?: DisplayContentType.Novel
        }

    @Ignore
    private var createDate: OffsetDateTime? = null

    @Ignore
    private var updateAtDate: OffsetDateTime? = null

    @Ignore
    private var onlineModifyDate: Date? = null

    @Ignore
    private var localModifyDate: Date? = null

    // Parsed from updatedAt on first access and cached.
    fun getUpdateAtDate(): OffsetDateTime? {
        // A null parse result is not cached, so parsing is tried again on the next call; a later
        // change to updatedAt is not seen once a date is cached.
        if (updateAtDate == null) {
            updateAtDate = DateUtils.parseToDate(updatedAt)
        }
        return updateAtDate
    }


    /**
     * Always returns false.
     */
    @Ignore
    fun haveShowUpdate() = false


    // Parsed from createdAt on first access and cached.
    fun getCreateDate(): OffsetDateTime? {
        if (createDate == null) {
            createDate = DateUtils.parseToDate(createdAt)
        }
        return createDate
    }


}
