package com.melnevex.shared.models.v2.inventory

import android.os.Parcel
import android.os.Parcelable

data class InventoryItemModel(
  var itemId: Int = -1,
  var title: String = "",
  var itemTypeId: Int = 0,
  var expiredDate: String? = "",
  var stackCount: Int = 0,
  var amount: Int = 0,
  var canUse: Boolean = false,
  var isExpired: Boolean = false,
  var imageUrl: String = "") : Parcelable {

  /**
   * Builds an item from the widget list's names: the inventory item id, its name as the title, the
   * reward type as the item type and the price as the amount. The description has no field here.
   */
  constructor(inventoryItemId: Int, name: String, rewardTypeId: Int, description: String, price: Int) :
    this(itemId = inventoryItemId, title = name, itemTypeId = rewardTypeId, amount = price)

  /**
   * Write order must match the read order in createFromParcel; booleans travel as 1 or 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(itemId)
    parcel.writeString(title)
    parcel.writeInt(itemTypeId)
    parcel.writeString(expiredDate)
    parcel.writeInt(stackCount)
    parcel.writeInt(amount)
    parcel.writeInt(if (canUse) 1 else 0)
    parcel.writeInt(if (isExpired) 1 else 0)
    parcel.writeString(imageUrl)
  }

  override fun describeContents(): Int {
      return 0
  }

  companion object CREATOR : Parcelable.Creator<InventoryItemModel> {
    override fun createFromParcel(parcel: Parcel): InventoryItemModel {
      // Reads in write order; the !! holds because title and imageUrl are non-null when written,
      // while expiredDate stays nullable.
      return InventoryItemModel(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<InventoryItemModel?> {
      return arrayOfNulls(size)
    }
  }
}
