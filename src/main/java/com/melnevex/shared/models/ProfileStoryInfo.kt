/*
 * Holds one story summary whose fields Gson fills by the serialized names, and moves it between
 * Android components through hand-written Parcelable code. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order and encoding. exclusiveType
 * gets a presence int before its enum name, booleans become 0 or 1 ints, and the two nested models
 * go through Java serialization. DIFF_CALLBACK lets RecyclerView list diffing match rows by id and
 * redraw a row only when data-class equality changes.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

data class ProfileStoryInfo(
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("exclusiveType") val exclusiveType: ExclusiveType?,
    @SerializedName("groupId") val groupId: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("isCoin") val isCoin: Boolean,
    @SerializedName("isEnd") val isEnd: Boolean,
    @SerializedName("isKey") val isKey: Boolean,
    @SerializedName("name") val name: String?,
    @SerializedName("statistics") val statistics: StatisticsModel?,
    @SerializedName("status") val status: Int,
    @SerializedName("synopsis") val synopsis: String?,
    @SerializedName("writer") val writer: WriterModel?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(categoryName)
            // A 0 or 1 flag comes before the enum name so that null can be told apart.
            // createFromParcel reads the flag first and calls valueOf only on 1, which throws if
            // the name is unknown.
            if(exclusiveType == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeString(exclusiveType.name)
            }
            writeInt(groupId)
            writeInt(id)
            writeString(imageUrl)
            writeInt(if (isCoin) 1 else 0)
            writeInt(if (isEnd) 1 else 0)
            writeInt(if (isKey) 1 else 0)
            writeString(name)
            // Java serialization writes these two models, so they must be Serializable. They are
            // read back with readSerializable and a nullable cast.
            writeSerializable(statistics)
            writeInt(status)
            writeString(synopsis)
            writeSerializable(writer)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileStoryInfo> = Creator()

        val DIFF_CALLBACK: DiffUtil.ItemCallback<ProfileStoryInfo> = object : DiffUtil.ItemCallback<ProfileStoryInfo>() {
            // Two stories are the same row when their ids match, for example id 7 before and after
            // a rename. areContentsTheSame then compares every constructor field through
            // data-class equals, so the rename causes a rebind.
            override fun areItemsTheSame(oldItem: ProfileStoryInfo, newItem: ProfileStoryInfo): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ProfileStoryInfo, newItem: ProfileStoryInfo): Boolean = oldItem == newItem
        }
    }

    class Creator : Parcelable.Creator<ProfileStoryInfo> {
        override fun createFromParcel(parcel: Parcel): ProfileStoryInfo {
            // Arguments are read in exactly the order writeToParcel wrote them. categoryName is
            // asserted non-null with !!, so a parcel holding null there throws.
            return ProfileStoryInfo(
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readSerializable() as StatisticsModel?,
                parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as WriterModel?
            )
        }

        override fun newArray(size: Int): Array<ProfileStoryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
