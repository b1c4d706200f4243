/*
 * Holds the editable fields of a comic story, with each property mapped to a JSON key for Gson
 * through @SerializedName, and implements Parcelable so one instance can travel inside an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them
 * back in that same order, so any change to one must be mirrored in the other. The nullable
 * segments list is written as a presence flag, then a count, then each element as a Serializable.
 * The isEnd flag is encoded as an int.
 */
package com.melnevex.shared.models.writer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.novel.GodSegmentInfo

data class ComicEditorModel(
    @SerializedName("storyId")
    val storyId: Int = 0,

    @SerializedName("groupId")
    var groupId: Int = 0,

    @SerializedName("subject")
    var subject: String = "",

    @SerializedName("synopsis")
    var synopsis: String = "",

    @SerializedName("segments")
    var segments: List<GodSegmentInfo>? = null,

    @SerializedName("imageUrl")
    val imageUrl: String = "",

    @SerializedName("allowComment")
    val allowComment: Int = 0,

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("packageDiscount")
    val packageDiscount: Int = 0,

    @SerializedName("tags")
    var tags: String = "",

    @SerializedName("warningWords")
    var warningWords: List<String>? = null,

    @SerializedName("isEnd")
    val isEnd: Boolean = false,

    @SerializedName("comicReaderType")
    var comicReaderType: Int = 0
) : Parcelable {
    /**
     * Rebuilds the model from a parcel filled by writeToParcel, reading slot for slot in the same
     * order. The !! on readString holds because the matching String properties are non-null when
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<GodSegmentInfo>(size).apply {
                repeat(size) {
                    // The cast throws ClassCastException if the slot holds anything other than a
                    // GodSegmentInfo.
                    add(parcel.readSerializable() as GodSegmentInfo)
                }
            }
        },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storyId)
        parcel.writeInt(groupId)
        parcel.writeString(subject)
        parcel.writeString(synopsis)
        // The 0 or 1 presence flag lets the reader tell a null list apart from an empty one.
        if (segments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            segments!!.apply {
                parcel.writeInt(size)
                forEach {
                    parcel.writeSerializable(it)
                }
            }
        }
        parcel.writeString(imageUrl)
        parcel.writeInt(allowComment)
        parcel.writeInt(status)
        parcel.writeInt(packageDiscount)
        parcel.writeString(tags)
        parcel.writeStringList(warningWords)
        parcel.writeInt(if (isEnd) 1 else 0)
        parcel.writeInt(comicReaderType)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR object to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ComicEditorModel> {
        override fun createFromParcel(parcel: Parcel): ComicEditorModel {
            return ComicEditorModel(parcel)
        }

        /**
         * The array starts with every slot set to null.
         */
        override fun newArray(size: Int): Array<ComicEditorModel?> {
            return arrayOfNulls(size)
        }
    }
}
