/*
 * Holds one story entry, with nullable text fields and zero or false defaults, and converts it
 * into a CategorySubWidgetModel so the same story can feed a category widget.
 */
package com.melnevex.shared.models

/**
 * Every parameter has a default, so an instance can be built with no arguments; total and
 * viewCount are not carried over by the conversion.
 */
data class TopStoryModel(
    val total: Long = 0,
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null,
    val groupId: Int = 0,
    val groupDesc: String? = null,
    val privateStatus: Int = 0,
    val isGoldMedalStory: Boolean = false,
    val isGoldMedalWriter: Boolean = false,
    val isMatureContent: Boolean = false,
    val isCoin: Boolean = false,
    val isEnd: Boolean = false,
    val discountAmount: Int = 0,
    val viewCount: Int? = null,
    val profileAssets: ProfileAssetsModel? = null
) {
    /**
     * Copies matching fields one to one, except discountAmount, which goes from Int to Float, so
     * 15 becomes 15.0f.
     */
    fun toCategorySubWidgetModel(): CategorySubWidgetModel {
        return CategorySubWidgetModel(
            id = id,
            imageUrl = imageUrl,
            name = name,
            description = description,
            linkUrl = linkUrl,
            isMatureContent = isMatureContent,
            isGoldMedalStory = isGoldMedalStory,
            groupId = groupId,
            groupDesc = groupDesc,
            privateStatus = privateStatus,
            isGoldMedalWriter = isGoldMedalWriter,
            isCoin = isCoin,
            isEnd = isEnd,
            discountAmount = discountAmount.toFloat(),
            profileAssets = profileAssets
        )
    }
}
