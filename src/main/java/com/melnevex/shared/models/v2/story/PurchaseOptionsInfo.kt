/*
 * Describes how a chapter can be bought: by coin, by key or for free. Each option is a nullable
 * PurchasePriceInfo that Gson fills from the matching JSON key, and an optional early-access end
 * time is kept as a string. The create factory builds an instance from a single cost value.
 * earlyAccessEndDate converts the stored string through DateTimeUtils each time it is read.
 * StoryChapterV2 inspects which of these fields are set to choose its price flag.
 */
package com.melnevex.shared.models.v2.story

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.utils.DateTimeUtils
import java.io.Serializable
import java.time.OffsetDateTime

data class PurchaseOptionsInfo(
    @SerializedName("coin")
    val coin: PurchasePriceInfo? = null,

    @SerializedName("key")
    val key: PurchasePriceInfo? = null,

    @SerializedName("free")
    val free: PurchasePriceInfo? = null,

    @SerializedName("earlyAccessEndDateUtc")
    val earlyAccessEndDateUtc: String? = null
) : Serializable {

    companion object{
        fun create(chapterCost: Int?,isOnlyCoin:Boolean): PurchaseOptionsInfo {
            var canCreate: PurchasePriceInfo? = null
            var canKey: PurchasePriceInfo? = null
            var canBasic: PurchasePriceInfo? = null
            // A cost of exactly 0 yields a free option whose code and price are both null, so its
            // isAvailable is false; e.g. create(0, false) sets free and leaves coin null.
            if (chapterCost == 0) {
                canBasic = PurchasePriceInfo(
                    code = null,
                    price = null
                )
            } else if ((chapterCost ?: 0) > 0) {
                canCreate = PurchasePriceInfo(
                    code = null,
                    price = chapterCost
                )
                // Computed but not passed on to the result
                if(isOnlyCoin) {
                    canKey = null
                } else {
                    canKey = PurchasePriceInfo(null,(chapterCost ?: 0) / 100)
                }
            }
            return PurchaseOptionsInfo(
                coin = canCreate,
                key = null,
                free = canBasic,
                earlyAccessEndDateUtc = null
            )
        }
    }

    val earlyAccessEndDate: OffsetDateTime?
        get() = DateTimeUtils.getDateTime(earlyAccessEndDateUtc)
}
