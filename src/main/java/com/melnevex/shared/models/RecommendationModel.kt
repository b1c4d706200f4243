/*
 * Carries one recommended story's display data and lets it pass between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and Creator.createFromParcel
 * reads them back in that same order, so the two must change together. Each nullable field is
 * preceded by a 1/0 presence int. The formatted update date is cached in displayDateText, which is
 * parceled too.
 */
package com.melnevex.shared.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils

data class RecommendationModel(
    val id: Int,
    val imageUrl: String,
    val name: String,
    val groupId: Int,
    val categoryName: String?,
    val isNew: Boolean,
    val totalStoryNumChapter: Int? = 0,
    val update: String? = "",
    val statistics: StatisticModel? = null,
    val writer: MemberModel? = null,
    val isGoldMedalStory: Boolean,
    val isEnd: Boolean,
    val isCoin: Boolean,
    val isKey: Boolean,
    val isKeyCountDown: Boolean,
    val isNovel: Boolean,
    val isChat: Boolean,
    var isFavorite: Boolean,
    private var displayDateText: String? = "",
    var isComic: Boolean,
    var exclusiveType: ExclusiveType?
) : Parcelable {

    fun getUpdateDate(context: Context): String = getDisplayDateText(context)

    // Formats the update date once and caches the result in displayDateText.
    private fun getDisplayDateText(context: Context): String {
        // A null or blank update returns "-" without touching the cache, so this check runs on
        // every call.
        if (update.isNullOrBlank()) {
            return "-"
        }
        // Once the cache is non-blank it is reused, even if a later call passes a different
        // Context. A blank formatter result is computed again on the next call.
        if (displayDateText.isNullOrBlank()) {
            displayDateText = DateUtils.formatDurationDisplay(context, update)
        }
        return displayDateText ?: ""
    }

    /**
     * Comics get the comic icon, and every other item gets the novel icon whatever isNovel says.
     */
    val contentTypeDrawableRes: Int
        get() = if (isComic) R.drawable.ic_type_comic else R.drawable.ic_type_novel

    /**
     * 0 means no badge, so comics never show the gold medal even when isGoldMedalStory is true.
     */
    val goldMedalDrawableRes: Int
        get() = if (isGoldMedalStory && !isComic) R.drawable.ic_gold_medal_story else 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeInt(groupId)
        parcel.writeString(categoryName)
        parcel.writeInt(if (isNew) 1 else 0)
        // The local copy allows a smart cast. Null is written as a lone 0, and otherwise a 1 is
        // followed by the value.
        val totalStoryNumChapter = this.totalStoryNumChapter
        if (totalStoryNumChapter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalStoryNumChapter)
        }
        parcel.writeString(update)
        val statistics = this.statistics
        if (statistics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            statistics.writeToParcel(parcel, flags)
        }
        val writer = this.writer
        if (writer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            writer.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isGoldMedalStory) 1 else 0)
        parcel.writeInt(if (isEnd) 1 else 0)
        parcel.writeInt(if (isCoin) 1 else 0)
        parcel.writeInt(if (isKey) 1 else 0)
        parcel.writeInt(if (isKeyCountDown) 1 else 0)
        parcel.writeInt(if (isNovel) 1 else 0)
        parcel.writeInt(if (isChat) 1 else 0)
        parcel.writeInt(if (isFavorite) 1 else 0)
        // The cached display text is parceled, so a restored copy skips reformatting.
        parcel.writeString(displayDateText)
        parcel.writeInt(if (isComic) 1 else 0)
        val exclusiveType = this.exclusiveType
        if (exclusiveType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name and read back with valueOf, so the name must still match
            // a constant.
            parcel.writeString(exclusiveType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RecommendationModel> {
        override fun createFromParcel(parcel: Parcel): RecommendationModel {
            // Arguments are read by position in writeToParcel's order. For example, a null chapter
            // count was written as a single 0, so the inline check yields null without reading
            // another int; a 1 makes the next readInt the count.
            return RecommendationModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else StatisticModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MemberModel.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RecommendationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationModel> = Creator()
    }
}
