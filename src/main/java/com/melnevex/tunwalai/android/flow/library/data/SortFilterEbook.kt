/*
 * Parcelable holder for an optional SortLibraryEbook choice, built the same way as SortFilter. The
 * writer and the Creator must agree on the sequence of an int flag followed by the name string. A
 * flag of 0 restores a null choice, not the constructor default.
 */
package com.melnevex.tunwalai.android.flow.library.data

import android.os.Parcel
import android.os.Parcelable

data class SortFilterEbook(
  val sortSelect: SortLibraryEbook? = SortLibraryEbook.default()
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (sortSelect == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeString(sortSelect?.name)
    }

  }

  class Creator : Parcelable.Creator<SortFilterEbook> {
    override fun createFromParcel(source: Parcel): SortFilterEbook = SortFilterEbook(
      source.readInt()
        .takeIf { it != 0 }
        ?.let {
          // The name is read only after a non-zero flag. An unknown name makes valueOf throw
          // instead of producing null.
          SortLibraryEbook.valueOf(
            source.readString()!!
          )
        }?.run { this })

    override fun newArray(size: Int): Array<SortFilterEbook?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SortFilterEbook> = Creator()
  }
}
