/*
 * Tells the list diff how to compare notification setting items. Rows are the same item when
 * messageTypeId matches and are unchanged only when the items are equal. A setting that changes
 * under the same messageTypeId is therefore redrawn in place rather than removed and reinserted.
 */
package com.melnevex.tunwalai.android.flow.setting

import com.melnevex.tunwalai.android.base.BaseDiffCallBack
import com.melnevex.tunwalai.android.model.NotificationSettingInfoItem

class NotificationSettingDiffCallback(
        oldNotificationSettingInfoItemList: List<NotificationSettingInfoItem>,
        newNotificationSettingInfoItemList: List<NotificationSettingInfoItem>
) : BaseDiffCallBack<NotificationSettingInfoItem>(
        oldNotificationSettingInfoItemList,
        newNotificationSettingInfoItemList
) {

  override fun areItemsTheSame(oldItem: NotificationSettingInfoItem, newItem: NotificationSettingInfoItem): Boolean {
    return oldItem.messageTypeId == newItem.messageTypeId
  }

  override fun areContentsTheSame(oldItem: NotificationSettingInfoItem, newItem: NotificationSettingInfoItem): Boolean {
    return oldItem == newItem
  }
}
