/*
 * Holds the editable details of one comic as a JSON response, which Gson maps to each property
 * through its @SerializedName key. The keys match the property names, and the class has no
 * behavior. Exclusivity is typed as ExclusiveType, and segment data reuses GodSegmentInfo from the
 * novel models.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.GodSegmentInfo

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON keeps its default. Those defaults are zero, false, an empty string or
 * list, null for latestPromoteDateTime and segmentDetail, and NoneExclusive for exclusiveType.
 * Timestamps stay unparsed strings.
 */
data class EditComicDetailResponseModel(
    @SerializedName("comicReaderType")
    val comicReaderType: Int = 0,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String = "",
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
    @SerializedName("groupId")
    val groupId: Int = 0,
    @SerializedName("groupName")
    val groupName: String = "",
    @SerializedName("hasImport")
    val hasImport: Boolean = false,
    @SerializedName("hasPaidChapter")
    val hasPaidChapter: Boolean = false,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("isAllowComment")
    val isAllowComment: Boolean = false,
    @SerializedName("isClosingPurchase")
    val isClosingPurchase: Boolean = false,
    @SerializedName("isEnableUnlocker")
    val isEnableUnlocker: Boolean = false,
    @SerializedName("isEnd")
    val isEnd: Boolean = false,
    @SerializedName("isMatureContent")
    val isMatureContent: Boolean = false,
    @SerializedName("latestPromoteDateTime")
    val latestPromoteDateTime: String? = null,
    @SerializedName("packageDiscount")
    val packageDiscount: Int = 0,
    @SerializedName("segmentDetail")
    val segmentDetail: List<GodSegmentInfo>? = null,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("storyType")
    val storyType: String = "",
    @SerializedName("synopsis")
    val synopsis: String = "",
    @SerializedName("tags")
    val tags: List<String> = emptyList(),
    @SerializedName("title")
    val title: String = "",
    @SerializedName("updatedAt")
    val updatedAt: String = "",
    @SerializedName("warningWords")
    val warningWords: List<String> = emptyList(),
    @SerializedName("writerId")
    val writerId: Int = 0,
    @SerializedName("writerName")
    val writerName: String = "",
    @SerializedName("writerMelnevexNumericId")
    val writerMelnevexNumericId: Int = 0
)
