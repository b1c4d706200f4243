/*
 * Base holder for profile store-front sections; subclasses override bind, which otherwise does
 * nothing.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile.StoreFrontResponseModel

open class ProfileStoreFrontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(item: StoreFrontResponseModel) {}
}
