/*
 * Gson model for one notification setting. The setters are private, so values come only from
 * deserialization; otherwise they keep the defaults null, false and 0.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

class NotificationSettingInfo {

    @SerializedName("title")
    var title: String? = null
        private set

    /**
     * Either JSON key "isEnable" or "enable" fills this flag.
     */
    @SerializedName(value = "isEnable", alternate = ["enable"])
    var isEnabled: Boolean = false
        private set

    @SerializedName("messageTypeId")
    var messageTypeId: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSettingInfo) return false

        if (messageTypeId != other.messageTypeId) return false
        if (title != other.title) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    /**
     * Example: messageTypeId 3, a null title and enabled give (3*31+0)*31+1 = 2884.
     */
    override fun hashCode(): Int {
        var result = messageTypeId
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + if (isEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "NotificationSettingInfo(messageTypeId=$messageTypeId, title=$title, isEnabled=$isEnabled)"
    }
}
