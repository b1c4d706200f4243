/*
 * Gson-mapped flash sale record that derives its end time and expiry from the start text, and can
 * travel in a Parcel together with its nested price tier.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Keep
class FlashSaleInfoResponse(
    @SerializedName(value = "startDateTime", alternate = ["startDate"])
    val startDateTime: String,
    @SerializedName(value = "durationDay")
    val durationDay: Int,
    @SerializedName(value = "promotionPriceTier")
    val promotionPriceTier: PriceTierInfo,
) : Parcelable {
    /**
     * Parsed anew on each read, so malformed start text throws DateTimeParseException here, not at
     * construction.
     */
    val startLocalDateTime: LocalDateTime
        get() = LocalDateTime.parse(startDateTime, DateTimeFormatter.ISO_DATE_TIME)

    /**
     * Whole days are added: a start at 10:00 with durationDay 3 ends at 10:00 three days later.
     */
    val flashSaleExpired: LocalDateTime
        get() = startLocalDateTime.plusDays(durationDay.toLong())

    /**
     * Uses the device's local clock, and a time exactly at the end is not yet expired.
     */
    val isExpired: Boolean
        get() = LocalDateTime.now().isAfter(flashSaleExpired)

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel: the start, then the days, then the tier's own fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(startDateTime)
        out.writeInt(durationDay)
        promotionPriceTier.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<FlashSaleInfoResponse> {
        override fun createFromParcel(parcel: Parcel) = FlashSaleInfoResponse(
            parcel.readString()!!,
            parcel.readInt(),
            PriceTierInfo.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<FlashSaleInfoResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlashSaleInfoResponse> = Creator()
    }
}
