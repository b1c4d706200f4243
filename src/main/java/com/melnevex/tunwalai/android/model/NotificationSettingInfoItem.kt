/*
 * Constructor-built counterpart of NotificationSettingInfo whose enabled flag can be toggled;
 * equality and hashing cover all three fields.
 */
package com.melnevex.tunwalai.android.model

class NotificationSettingInfoItem(
        val messageTypeId: Int,
        val title: String?,
        var isEnabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An item and a NotificationSettingInfo with the same values hash alike but are never
        // equal, because the type must match.
        if (other !is NotificationSettingInfoItem) return false

        if (messageTypeId != other.messageTypeId) return false
        if (title != other.title) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageTypeId
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + if (isEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "NotificationSettingInfoItem(messageTypeId=$messageTypeId, title=$title, isEnabled=$isEnabled)"
    }
}
