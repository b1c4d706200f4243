/*
 * Shows one notification setting as a switch row and sends taps to the listener by position; the
 * click handler is set once at creation, and bind refreshes the row each time it is reused.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.common.OnItemClickListener
import com.melnevex.tunwalai.android.databinding.ItemNotificationSettingBinding
import com.melnevex.tunwalai.android.model.NotificationSettingInfoItem

class NotificationSettingViewHolder(
    private val binding: ItemNotificationSettingBinding,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.switchNotification.setOnClickListener {
            // The position is read at click time rather than bind time because rows can shift;
            // NO_POSITION during removal or relayout is ignored.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position)
            }
        }
    }

    fun bind(item: NotificationSettingInfoItem, hideDivider: Boolean) {
        binding.switchNotification.text = item.title
        binding.switchNotification.isChecked = item.isEnabled

        // The caller sets hideDivider, for example to drop the divider under the final row.
        binding.incDivider.root.visibility = if (hideDivider) View.GONE else View.VISIBLE
    }
}
