/*
 * The "all stories" entry of the writer report: a fixed story id of 0, a fixed title and no image,
 * plus a count. Only the count goes into a parcel; the fixed parent values come back from the
 * constructor.
 */
package com.melnevex.shared.models.writer_report

import android.os.Parcel
import android.os.Parcelable

data class WriterReportAll(
	val count: Int
) : WriterReportItem(0, "ทั้งหมด", null), Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(count)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<WriterReportAll> {
		override fun createFromParcel(parcel: Parcel): WriterReportAll {
			return WriterReportAll(parcel.readInt())
		}

		override fun newArray(size: Int): Array<WriterReportAll?> {
			return arrayOfNulls(size)
		}
	}

}
