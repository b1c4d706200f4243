/*
 * Wraps a plain View so SubWidgetAdapter can hold it as one of its WidgetViewHolder rows.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter

class NewWidgetViewHolder(view: View) : SubWidgetAdapter.WidgetViewHolder(view) {

    fun bind(model: CategorySubWidgetModel) {
    }
}
