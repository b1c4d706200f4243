/*
 * Profile frame and badge URLs that Room embeds into review_info rows and that ReviewInfoModel
 * writes into its own parcel. The parcel constructor reads the two nullable strings in the order
 * writeToParcel writes them, frame then badge, so reordering either side swaps the values.
 */
package com.melnevex.shared.models.review.database

import android.os.Parcel
import android.os.Parcelable

data class ReviewProfileAssetsModel(
        var profileFrameUrl: String? = null,
        var profileBadgeUrl: String? = null
): Parcelable{
    /**
     * readString returns null where writeString wrote null, so missing URLs stay null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileFrameUrl)
        parcel.writeString(profileBadgeUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewProfileAssetsModel> {
        override fun createFromParcel(parcel: Parcel): ReviewProfileAssetsModel {
            return ReviewProfileAssetsModel(parcel)
        }

        override fun newArray(size: Int): Array<ReviewProfileAssetsModel?> {
            return arrayOfNulls(size)
        }
    }
}
