/*
 * Converts each NotificationSettingInfo into a NotificationSettingInfoItem with the same message
 * type id, title and enabled flag, keeping input order; an empty input gives an empty list.
 */
package com.melnevex.tunwalai.android.domain.mapper

import com.melnevex.tunwalai.android.model.NotificationSettingInfo
import com.melnevex.tunwalai.android.model.NotificationSettingInfoItem

class NotificationSettingInfoMapper {

    fun map(input: List<NotificationSettingInfo>): List<NotificationSettingInfoItem> {
        val result = mutableListOf<NotificationSettingInfoItem>()
        input.forEach {
            result.add(NotificationSettingInfoItem(it.messageTypeId, it.title, it.isEnabled))
        }
        return result
    }

}
