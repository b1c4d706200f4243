/*
 * Holds one set of story statistics, seventeen integer counts plus a monthly income figure, parsed
 * by Gson from the JSON keys named in each SerializedName. It also passes between Android
 * components as a Parcelable. writeToParcel writes the eighteen fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Adding, removing or reordering a
 * field therefore means changing both lists together, or every later value is read into the wrong
 * property.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class StatisticModel(
    @field:SerializedName("totalComment")
    val totalComment: Int,

    @field:SerializedName("totalCurrentMonthView")
    val totalCurrentMonthView: Int,

    @field:SerializedName("totalLifeTimeView")
    val totalLifeTimeView: Int,

    @field:SerializedName("totalLike")
    val totalLike: Int,

    @field:SerializedName("totalCoin")
    val totalCoin: Int,

    @field:SerializedName("totalKey")
    val totalKey: Int,

    @field:SerializedName("totalStar")
    val totalStar: Int,

    @field:SerializedName("totalView")
    val totalView: Int,

    @field:SerializedName("monthlyIncome")
    val monthlyIncome: Double,

    @field:SerializedName("allTimeStorySupport")
    val allTimeStorySupport: Int,

    @field:SerializedName("allTimeStoryCoin")
    val allTimeStoryCoin: Int,

    @field:SerializedName("allTimeStoryKey")
    val allTimeStoryKey: Int,

    @field:SerializedName("allTimeStoryView")
    val allTimeStoryView: Int,

    @field:SerializedName("sevenDaysStorySupport")
    val sevenDaysStorySupport: Int,

    @field:SerializedName("sevenDaysStoryCoin")
    val sevenDaysStoryCoin: Int,

    @field:SerializedName("sevenDaysStoryKey")
    val sevenDaysStoryKey: Int,

    @field:SerializedName("sevenDaysStoryView")
    val sevenDaysStoryView: Int,

    @field:SerializedName("totalTap")
    val totalTap: Int
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * monthlyIncome is the only double and is written ninth; createFromParcel must call readDouble
     * at exactly that position, or the bytes are misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(totalComment)
        out.writeInt(totalCurrentMonthView)
        out.writeInt(totalLifeTimeView)
        out.writeInt(totalLike)
        out.writeInt(totalCoin)
        out.writeInt(totalKey)
        out.writeInt(totalStar)
        out.writeInt(totalView)
        out.writeDouble(monthlyIncome)
        out.writeInt(allTimeStorySupport)
        out.writeInt(allTimeStoryCoin)
        out.writeInt(allTimeStoryKey)
        out.writeInt(allTimeStoryView)
        out.writeInt(sevenDaysStorySupport)
        out.writeInt(sevenDaysStoryCoin)
        out.writeInt(sevenDaysStoryKey)
        out.writeInt(sevenDaysStoryView)
        out.writeInt(totalTap)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on StatisticModel,
     * which is the field the Android Parcelable machinery looks up reflectively.
     */
    companion object CREATOR : Parcelable.Creator<StatisticModel> {
        /**
         * Kotlin evaluates arguments in the order they are written, even when they are named, so
         * the order of these lines is the read order and must mirror writeToParcel.
         */
        override fun createFromParcel(`in`: Parcel): StatisticModel {
            return StatisticModel(
                totalComment = `in`.readInt(),
                totalCurrentMonthView = `in`.readInt(),
                totalLifeTimeView = `in`.readInt(),
                totalLike = `in`.readInt(),
                totalCoin = `in`.readInt(),
                totalKey = `in`.readInt(),
                totalStar = `in`.readInt(),
                totalView = `in`.readInt(),
                monthlyIncome = `in`.readDouble(),
                allTimeStorySupport = `in`.readInt(),
                allTimeStoryCoin = `in`.readInt(),
                allTimeStoryKey = `in`.readInt(),
                allTimeStoryView = `in`.readInt(),
                sevenDaysStorySupport = `in`.readInt(),
                sevenDaysStoryCoin = `in`.readInt(),
                sevenDaysStoryKey = `in`.readInt(),
                sevenDaysStoryView = `in`.readInt(),
                totalTap = `in`.readInt()
            )
        }

        /**
         * Used by the framework to allocate typed arrays when unparcelling a list of these models;
         * the slots start null and are filled afterwards.
         */
        override fun newArray(size: Int): Array<StatisticModel?> {
            return arrayOfNulls(size)
        }
    }
}
