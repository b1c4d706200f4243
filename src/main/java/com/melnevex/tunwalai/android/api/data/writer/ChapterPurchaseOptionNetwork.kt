/*
 * Pairs a chapter id with its purchase option, which Gson fills from the JSON keys chapterId and
 * purchaseOption.
 */
package com.melnevex.tunwalai.android.api.data.writer

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo

data class ChapterPurchaseOptionNetwork(
    @SerializedName("chapterId")
    val chapterId: Long,

    @SerializedName("purchaseOption")
    val purchaseOption: PurchaseOptionsInfo
)
