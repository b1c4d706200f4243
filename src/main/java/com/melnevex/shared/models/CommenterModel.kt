/*
 * Holds a commenter's profile fields and makes them Parcelable so they can be passed through
 * Android Parcels. writeToParcel and CREATOR.createFromParcel are a matched pair that walk the
 * fields in one fixed order. Each nullable non-String field gets an int presence flag before its
 * value. The nested profileAssets is written and read by ProfileAssetsModel's own parcel methods.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

class CommenterModel(

    var id: String? = null,

    var melnevexNumericId: Int? = 0,

    var firstName: String? = null,

    var lastName: String? = null,

    var displayName: String? = null,

    var email: String? = null,

    var gender: Int = 0,

    var phoneNo: String? = null,

    var isRegistered: Boolean = false,

    var imageUrl: String? = null,

    var isGoldMedalWriter: Boolean? = null,

    var profileAssets: ProfileAssetsModel? = null,

    var isMemberDeleted: Boolean = false
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel format, so reordering or adding a field without making
     * the same change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            // The flag comes first, then the value: null writes a single 0, while 7 writes 1 and
            // then 7.
            if (melnevexNumericId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(melnevexNumericId!!)
            }
            writeString(firstName)
            writeString(lastName)
            writeString(displayName)
            writeString(email)
            writeInt(gender)
            writeString(phoneNo)
            writeInt(if(isRegistered) 1 else 0)
            writeString(imageUrl)
            // Three states need two ints: null gives 0, true gives 1 then 1, and false gives 1
            // then 0.
            if (isGoldMedalWriter == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if(isGoldMedalWriter!!) 1 else 0)
            }
            if (profileAssets == null) {
                writeInt(0)
            } else {
                writeInt(1)
                profileAssets!!.writeToParcel(this, flags)
            }
            writeInt(if(isMemberDeleted) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CommenterModel> {
        override fun createFromParcel(parcel: Parcel): CommenterModel {
            // Arguments are evaluated left to right, so the read calls must line up with the
            // writes, and a flag of 0 yields null rather than the default 0.
            return CommenterModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ProfileAssetsModel.createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CommenterModel?> {
            return arrayOfNulls(size)
        }
    }
}
