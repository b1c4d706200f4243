/*
 * Groups the cooldown and access tier lists with the id of the default tier in each, as one
 * Gson-mapped, Parcelable object. writeToParcel writes each nullable list as a presence flag, then
 * its size and each tier's own fields, and ends with the two default ids. The Parcel constructor
 * reads that same sequence back and hands each tier to its class's CREATOR. The format carries no
 * field names, so both sides must change together.
 */
package com.melnevex.tunwalai.android.api.data.writer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnlockerSettingTierNetwork(
        @SerializedName("unlockerCooldownTiers") private val cooldownTiers: List<UnlockerCooldownTierNetwork>?,
        @SerializedName("unlockerAccessTiers") private val accessTiers: List<UnlockerAccessTierNetwork>?,
        @SerializedName("defaultUnlockerCooldownTierId") private val defaultUnlockerCooldownTierId: Int,
        @SerializedName("defaultUnlockerAccessTierId") private val defaultUnlockerAccessTierId: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<UnlockerCooldownTierNetwork>(size).apply {
                repeat(size) {
                    add(UnlockerCooldownTierNetwork.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else {
            val accessSize = parcel.readInt()
            ArrayList<UnlockerAccessTierNetwork>(accessSize).apply {
                repeat(accessSize) {
                    add(UnlockerAccessTierNetwork.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is preceded by a flag: 0 for null, 1 followed by size and items
        if (cooldownTiers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = cooldownTiers.size
            parcel.writeInt(size)
            // Items are written inline with no marker per item, so the reader depends on the size
            // written just before them.
            cooldownTiers.forEach { it.writeToParcel(parcel, flags) }
        }

        if (accessTiers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = accessTiers.size
            parcel.writeInt(size)
            accessTiers.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeInt(defaultUnlockerCooldownTierId)
        parcel.writeInt(defaultUnlockerAccessTierId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnlockerSettingTierNetwork> {
        override fun createFromParcel(parcel: Parcel): UnlockerSettingTierNetwork {
            return UnlockerSettingTierNetwork(parcel)
        }

        override fun newArray(size: Int): Array<UnlockerSettingTierNetwork?> {
            return arrayOfNulls(size)
        }
    }

}
