/*
 * Holds an e-book's purchase state, coin amount and three price tiers, and derives discount flags
 * and amounts from how those tiers compare. The promotion tier is optional and is the baseline for
 * the novel discount when present, otherwise the full tier is. Parcel order is the three
 * primitives, then fullPrice, a flagged promotionPrice and salePrice.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable

class EBookPriceInfo(
    var canPurchase: Boolean,
    var isPurchased: Boolean,
    val coin: Long,
    val fullPrice: PriceTierInfo,
    val promotionPrice: PriceTierInfo?,
    val salePrice: PriceTierInfo
) : Parcelable {
    /**
     * fullPrice and salePrice are read without a flag because they are non-null. Only
     * promotionPrice carries the 0/1 presence int, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        PriceTierInfo.CREATOR.createFromParcel(parcel),
        (if (parcel.readInt() == 0) null else PriceTierInfo.CREATOR.createFromParcel(parcel)),
        PriceTierInfo.CREATOR.createFromParcel(parcel)
    )

    val hasFlashSaleDiscount: Boolean get() = promotionPrice != null
    /**
     * Tiers are compared by id, not by price. For example, full id 5, no promotion and sale id 3
     * gives true.
     */
    val hasNovelDiscount: Boolean get() = (promotionPrice ?: fullPrice).id != salePrice.id
    /**
     * For example, full 100.0 and promotion 80.0 gives 20.0.
     */
    val flashSalePrice: Double get() = fullPrice.price - (promotionPrice?.price ?: 0.00)
    val novelDiscountPrice: Double
        get() {
            if (hasNovelDiscount.not()) return 0.00

            // For example, promotion 80.0 with id 7 and sale 60.0 with id 4 gives 20.0.
            val comparePrice = promotionPrice ?: fullPrice
            return when {
                comparePrice.id == salePrice.id -> 0.00
                else -> comparePrice.price - salePrice.price
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (canPurchase) 1 else 0)
        parcel.writeInt(if (isPurchased) 1 else 0)
        parcel.writeLong(coin)
        fullPrice.writeToParcel(parcel, flags)

        if (promotionPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promotionPrice.writeToParcel(parcel, flags)
        }
        salePrice.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<EBookPriceInfo> {
        override fun createFromParcel(parcel: Parcel): EBookPriceInfo {
            return EBookPriceInfo(parcel)
        }

        override fun newArray(size: Int): Array<EBookPriceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
