/*
 * Immutable record of a writer or story entry with text, image and link URLs, group data, privacy
 * status, medal and mature flags, and view count.
 */
package com.melnevex.shared.models

data class GoldenWriterInfo(
    val id: Int = 0,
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
    val viewCount: Int = 0,
    val profileAssets: ProfileAssetsModel? = null
)
