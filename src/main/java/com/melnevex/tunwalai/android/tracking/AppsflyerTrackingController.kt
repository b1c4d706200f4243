/*
 * Passes named events straight through to the AppsFlyer SDK singleton and defines the product and
 * content type labels used for tracking. ContentType can also travel in Android Parcels and
 * Intents. It is written as its enum name and restored by name lookup.
 */
package com.melnevex.tunwalai.android.tracking

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.appsflyer.AppsFlyerLib

object AppsflyerTrackingController {

    fun trackEvent(applicationContext: Context, eventName: String, map: Map<String, Any?>?) {
        AppsFlyerLib.getInstance().trackEvent(applicationContext, eventName, map)
    }

    enum class ProductType(val type: String) {
        EBOOK("ebook"),
        COIN("coin")
    }

    /**
     * Each constant carries a lowercase label in type, but parcelling uses the Kotlin constant
     * name such as "NOVEL", not that label.
     */
    enum class ContentType(val type: String) : Parcelable {
        NOVEL("novel"),
        CHAT("chat"),
        EBOOK("ebook"),
        VOLUME("volume"),
        COMIC("comic");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<ContentType> {
            override fun createFromParcel(parcel: Parcel): ContentType {
                // A null string in the parcel throws a NullPointerException here, and a name
                // matching no constant throws IllegalArgumentException from valueOf.
                return ContentType.valueOf(parcel.readString()!!)
            }

            override fun newArray(i: Int): Array<ContentType?> {
                return arrayOfNulls(i)
            }
        }

        companion object {

            /**
             * The field must be a static field named CREATOR for Android's Parcel reflection to
             * find it, which is why JvmField is used.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ContentType> = Creator()
        }
    }
}
