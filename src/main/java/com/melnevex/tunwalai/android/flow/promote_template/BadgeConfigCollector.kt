/*
 * Styles the promote badge from each BadgeConfig. The badge is shown unless its type is Nothing,
 * and its text, start drawable and background tint come from the config's type and colour.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.view.View
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.utils.drawableStart
import kotlinx.coroutines.flow.FlowCollector

class BadgeConfigCollector(private val activity: PromoteTemplateActivity) :
    FlowCollector<BadgeConfig> {
    override suspend fun emit(value: BadgeConfig) {
        activity.binding.badgePromote.visibility =
            if (value.type != BadgeType.Nothing) View.VISIBLE else View.GONE
        // Text, icon and tint are applied even when the badge is hidden, so it is already styled
        // if a later value shows it.
        activity.binding.badgePromote.setText(value.type.text)
        activity.binding.badgePromote.drawableStart(value.type.badgeDrawable)
        activity.binding.badgePromote.background.setTint(
            ContextCompat.getColor(
                activity,
                value.color.resId
            )
        )
    }
}
