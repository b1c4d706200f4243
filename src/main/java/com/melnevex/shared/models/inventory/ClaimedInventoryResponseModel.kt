/*
 * Parcels a claim response as the directUrl string, then a reward count, then each
 * InventoryRewardItem's fields inline. Reading must mirror writing exactly, because
 * createFromParcel reads the string, the count, and then that many items through
 * InventoryRewardItem.CREATOR.
 */
package com.melnevex.shared.models.inventory

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ClaimedInventoryResponseModel(val directUrl: String, val rewards: List<InventoryRewardItem>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(directUrl)
        // Count first, then each reward written inline without a null marker
        parcel.writeInt(rewards.size)
        for (item in rewards) {
            // The item writes its own fields here, so its layout must match what
            // InventoryRewardItem.CREATOR reads below.
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ClaimedInventoryResponseModel> {
        override fun createFromParcel(parcel: Parcel): ClaimedInventoryResponseModel {
            val directUrl = parcel.readString()!!
            val size = parcel.readInt()
            // The list is presized to the count, and a count of 0 skips the loop and yields an
            // empty list.
            val list = ArrayList<InventoryRewardItem>(size)
            for (i in 0 until size) {
                list.add(InventoryRewardItem.CREATOR.createFromParcel(parcel))
            }
            return ClaimedInventoryResponseModel(directUrl, list)
        }

        override fun newArray(size: Int): Array<ClaimedInventoryResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimedInventoryResponseModel> = Creator()
    }

}
