/*
 * Wraps an optional SortLibrary choice so it can be passed as a Parcelable. writeToParcel writes a
 * 0 or 1 presence flag and, only when the choice is present, the constant's name. The Creator
 * reads them back in that same order.
 */
package com.melnevex.tunwalai.android.flow.library.data

import android.os.Parcel
import android.os.Parcelable

data class SortFilter(
  val sortSelect: SortLibrary? = SortLibrary.default()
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

  class Creator : Parcelable.Creator<SortFilter> {
    override fun createFromParcel(source: Parcel): SortFilter = SortFilter(
      source.readInt()
        .takeIf { it != 0 }
        ?.let {
          // valueOf throws if the stored name no longer matches any SortLibrary constant, for
          // example after a constant is renamed.
          SortLibrary.valueOf(
            source.readString()!!
          )
        }?.run { this })

    override fun newArray(size: Int): Array<SortFilter?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SortFilter> = Creator()
  }
}
