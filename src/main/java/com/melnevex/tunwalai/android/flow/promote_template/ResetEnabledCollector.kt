/*
 * Enables or disables the toolbar's reset menu item to match each emitted Boolean. The menu must
 * already contain that item before the first value arrives.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import com.melnevex.tunwalai.android.dev.ezy.R
import kotlinx.coroutines.flow.FlowCollector

class ResetEnabledCollector(private val activity: PromoteTemplateActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.toolbar.menu.findItem(R.id.menu_reset_template).isEnabled = value
    }
}
