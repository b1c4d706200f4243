/*
 * Holds one inventory item's detail together with a success flag and error text, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes the fields in a fixed order and
 * then appends the reward's fields inline, and CREATOR.createFromParcel reads them back in exactly
 * that order, so both sides must always change together.
 */
package com.melnevex.shared.models.inventory

import android.os.Parcel
import android.os.Parcelable

data class InventoryItemDetailModel(
    var errorMessage: String,
    var isSuccess: Boolean,
    var itemId: Int,
    var typeId: Int,
    var title: String,
    var detail: String,
    var imageUrl: String,
    var remark: String,
    var amount: Int,
    var canUse: Boolean,
    var expiredAt: String?,
    var isExpired: Boolean,
    var reward: InventoryRewardModel
) : Parcelable {

    /**
     * Parcel stores no field names, so the order here must match the constructor argument order in
     * createFromParcel; swapping two int writes would silently swap itemId and typeId on the
     * reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorMessage)
        // Booleans travel as ints, 1 for true and 0 for false, and are read back as any nonzero
        // value meaning true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeInt(itemId)
        parcel.writeInt(typeId)
        parcel.writeString(title)
        parcel.writeString(detail)
        parcel.writeString(imageUrl)
        parcel.writeString(remark)
        parcel.writeInt(amount)
        parcel.writeInt(if (canUse) 1 else 0)
        // expiredAt is the only nullable string, so the reader takes it without the !! used for
        // the others.
        parcel.writeString(expiredAt)
        parcel.writeInt(if (isExpired) 1 else 0)
        // The reward is written inline rather than through writeParcelable, so no class name is
        // stored and the reader must call InventoryRewardModel.CREATOR at this same position.
        reward.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InventoryItemDetailModel> {
            override fun createFromParcel(parcel: Parcel): InventoryItemDetailModel {
                return InventoryItemDetailModel(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    InventoryRewardModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<InventoryItemDetailModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
