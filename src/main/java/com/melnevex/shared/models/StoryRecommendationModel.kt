/*
 * Holds one story recommendation as read by Gson, with the JSON key for each property given by
 * @SerializedName. getTDisplayContentType works out whether the story shows as a comic or a novel
 * from isComic and stores the answer in displayContentType. toRecommendationModel copies a subset
 * of the fields into a RecommendationModel.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

class StoryRecommendationModel(
    @SerializedName("id") val id: Int,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("name") val name: String,
    @SerializedName("groupId") val groupId: Int,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("isNew") val isNew: Boolean,
    @SerializedName("totalStoryNumChapter") val totalStoryNumChapter: Int,
    @SerializedName("update") val update: String,
    @SerializedName("statistics") val statistics: StatisticModel,
    @SerializedName("writer") val writer: MemberModel,
    @SerializedName("isMatureContent") val isMatureContent: Boolean,
    @SerializedName("isGoldMedalStory") val isGoldMedalStory: Boolean,
    @SerializedName("isEnd") val isEnd: Boolean,
    @SerializedName("isCoin") val isCoin: Boolean,
    @SerializedName("isKey") val isKey: Boolean,
    @SerializedName("isKeyCountDown") val isKeyCountDown: Boolean,
    @SerializedName("maxEarlyAccessEnd") val maxEarlyAccessEnd: String,
    @SerializedName("discountAmount") val discountAmount: Double,
    @SerializedName("isNovel") val isNovel: Boolean,
    @SerializedName("isChat") val isChat: Boolean,
    @SerializedName("isFavorite") var isFavorite: Boolean,
    @SerializedName("profileAssets") var profileAssets: ProfileAssetsModel? = null,
    @SerializedName("isComic") var isComic: Boolean,
    @SerializedName("exclusiveType") var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
    var displayContentType: DisplayContentType? = DisplayContentType.Novel
) {
    // Each call overwrites displayContentType from isComic and ignores its earlier value, so
    // isComic = true always gives Comic and false gives Novel.
    fun getTDisplayContentType(): DisplayContentType {
        displayContentType = when (isComic) {
            true -> DisplayContentType.Comic
            else -> DisplayContentType.Novel
        }
        return displayContentType ?: DisplayContentType.Novel
    }

    // update, isMatureContent, maxEarlyAccessEnd, discountAmount, profileAssets and
    // displayContentType are not passed on, so the result has none of them.
    fun toRecommendationModel(): RecommendationModel {
        // A null exclusiveType becomes NoneExclusive, so the new model never receives a null for
        // it.
        return RecommendationModel(
            id = this.id,
            imageUrl = this.imageUrl,
            name = this.name,
            groupId = this.groupId,
            categoryName = this.categoryName,
            isNew = this.isNew,
            totalStoryNumChapter = this.totalStoryNumChapter,
            statistics = this.statistics,
            writer = this.writer,
            isGoldMedalStory = this.isGoldMedalStory,
            isEnd = this.isEnd,
            isCoin = this.isCoin,
            isKey = this.isKey,
            isKeyCountDown = this.isKeyCountDown,
            isNovel = this.isNovel,
            isChat = this.isChat,
            isFavorite = this.isFavorite,
            isComic = this.isComic,
            exclusiveType = this.exclusiveType ?: ExclusiveType.NoneExclusive,
        )
    }
}
