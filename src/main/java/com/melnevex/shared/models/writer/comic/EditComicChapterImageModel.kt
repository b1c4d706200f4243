/*
 * Holds one comic chapter image as an id with an optional local Uri and an optional remote URL,
 * and implements Parcelable by hand. writeToParcel and Creator.createFromParcel must use the same
 * field order (id, uri, imageUrl), or reads will shift onto the wrong fields.
 */
package com.melnevex.shared.models.writer.comic

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class EditComicChapterImageModel(
    val id: Long,
    val uri: Uri?,
    val imageUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            // writeParcelable accepts null, so a missing uri is written and read back as null.
            writeParcelable(uri, flags)
            writeString(imageUrl)
        }
    }

    class Creator : Parcelable.Creator<EditComicChapterImageModel> {
        override fun createFromParcel(parcel: Parcel): EditComicChapterImageModel {
            return EditComicChapterImageModel(
                parcel.readLong(),
                parcel.readParcelable(EditComicChapterImageModel::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EditComicChapterImageModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditComicChapterImageModel> = Creator()
    }
}
