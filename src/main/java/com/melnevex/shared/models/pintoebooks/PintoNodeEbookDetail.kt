/*
 * Wraps one PintoEbookDesc node and makes it Parcelable by handing both writing and reading to
 * PintoEbookDesc.
 */
package com.melnevex.shared.models.pintoebooks

import android.os.Parcel
import android.os.Parcelable

data class PintoNodeEbookDetail(
    var node: PintoEbookDesc
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the node's own data, so nothing separates it from the wrapper in the parcel.
        node.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PintoNodeEbookDetail> {
        override fun createFromParcel(parcel: Parcel): PintoNodeEbookDetail {
            // Reads back exactly what writeToParcel wrote, through PintoEbookDesc's own creator.
            return PintoNodeEbookDetail(PintoEbookDesc.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PintoNodeEbookDetail?> {
            return arrayOfNulls(size)
        }
    }
}
