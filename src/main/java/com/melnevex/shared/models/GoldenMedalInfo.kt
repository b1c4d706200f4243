/*
 * Describes a writer with follow state and medal flag, and every parameter has a default, so it
 * can be built with no arguments.
 */
package com.melnevex.shared.models

data class GoldenMedalInfo(
    val writerId: Int = 0,
    val writerMelnevexNumericId: Int = 0,
    val writerNickname: String? = null,
    val writerImageUrl: String? = null,
    val followerCountDisplay: String? = null,
    val followerCount: Int = 0,
    val isFollow: Boolean = false,
    val isGoldMedalWriter: Boolean = false,
    val linkUrl: String? = null,
    val profileAssets: ProfileAssetsModel? = null
)
