/*
 * Holds one story entry of a home section as read from JSON by Gson, with each property bound to
 * its key through @SerializedName. Two computed properties derive drawable resource ids from the
 * comic and gold-medal flags, so views can pick icons without repeating that logic.
 */
package com.melnevex.shared.models.home.section

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * Because scoreDisplay is typed Any, it holds whatever Gson builds from that JSON value, such as a
 * String, a Double or a map, so readers must check its runtime type.
 */
data class SectionStoryItemModel(
    @SerializedName("coinCount")
    val coinCount: Int,
    @SerializedName("commentCount")
    val commentCount: Int,
    @SerializedName("discountAmount")
    val discountAmount: Double,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("groupTitle")
    val groupTitle: String,
    @SerializedName("isChat")
    val isChat: Boolean,
    @SerializedName("isCoin")
    val isCoin: Boolean,
    @SerializedName("isComic")
    val isComic: Boolean,
    @SerializedName("isGoldMedalWriter")
    val isGoldMedalWriter: Boolean,
    @SerializedName("isKey")
    val isKey: Boolean,
    @SerializedName("isKeyCountDown")
    val isKeyCountDown: Boolean,
    @SerializedName("isNovel")
    val isNovel: Boolean,
    @SerializedName("isStoryEnd")
    val isStoryEnd: Boolean,
    @SerializedName("linkUrl")
    val linkUrl: String,
    @SerializedName("score")
    val score: Int,
    @SerializedName("scoreDisplay")
    val scoreDisplay: Any,
    @SerializedName("storyId")
    val storyId: Int,
    @SerializedName("storyImageUrl")
    val storyImageUrl: String,
    @SerializedName("storyTitle")
    val storyTitle: String,
    @SerializedName("totalTap")
    val totalTap: Int,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("writerId")
    val writerId: Int,
    @SerializedName("writerNickname")
    val writerNickname: String
) {
    // Only isComic decides this, so an item with isComic false gets the novel icon whatever
    // isNovel says.
    val contentTypeDrawableRes: Int
        get() = if (isComic) R.drawable.ic_type_comic else R.drawable.ic_type_novel

    // Yields 0, never a valid Android resource id, unless the writer has the gold medal and the
    // item is not a comic; for example, isGoldMedalWriter true with isComic true gives 0, so
    // callers should check for 0 before using the id.
    val goldMedalDrawableRes: Int
        get() = if (isGoldMedalWriter && !isComic) R.drawable.ic_gold_medal_story else 0
}
