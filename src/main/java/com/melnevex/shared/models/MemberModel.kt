/*
 * Member profile read from JSON through the serialized field names and passed between Android
 * components as a Parcelable. A parcel carries no field names, so writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order and with the same types.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MemberModel constructor(

        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("melnevexNumericId")
        val melnevexNumericId: Int,
        @field:SerializedName("firstName")
        val firstName: String,
        @field:SerializedName("lastName")
        val lastName: String,
        @field:SerializedName("displayName")
        val displayName: String,

        @field:SerializedName("email")
        val email: String,
        @field:SerializedName("gender")
        val gender: Int,
        @field:SerializedName("phoneNo")
        val phoneNo: String,
        @field:SerializedName("isRegistered")
        val isRegistered: Boolean,

        @field:SerializedName("imageUrl")
        val imageUrl: String,
        @field:SerializedName("isGoldMedalWriter")
        val isGoldMedalWriter: Boolean


) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This order is the contract with createFromParcel, so moving or adding a field means changing
     * both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(melnevexNumericId)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(displayName)

        out.writeString(email)
        out.writeInt(gender)
        out.writeString(phoneNo)
        // The booleans are written as ints, with true as 1 and false as 0.
        out.writeInt(if(isRegistered) 1 else 0)

        out.writeString(imageUrl)
        out.writeInt(if(isGoldMedalWriter) 1 else 0)
    }

    class Creator : Parcelable.Creator<MemberModel> {
        /**
         * The !! reads assume non-null strings, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel) = MemberModel(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,

            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,

            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<MemberModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberModel> = Creator()
    }
}
