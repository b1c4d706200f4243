/*
 * Gson wrapper for the "items" array of notification settings; equality compares the lists element
 * by element, in order.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

class NotificationSettingResponse {

    /**
     * If the JSON has no "items" key this stays uninitialized, and equals, hashCode and toString
     * then throw when they read it.
     */
    @SerializedName("items")
    lateinit var notificationSettingList: List<NotificationSettingInfo>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSettingResponse) return false

        if (notificationSettingList != other.notificationSettingList) return false

        return true
    }

    override fun hashCode(): Int {
        return notificationSettingList.hashCode()
    }

    override fun toString(): String {
        return "NotificationSettingResponse(notificationSettingList=$notificationSettingList)"
    }
}
