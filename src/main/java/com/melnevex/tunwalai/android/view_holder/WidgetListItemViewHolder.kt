/*
 * Writes the item's one-based rank into txt_rank_number, so position 0 shows "1"; the !! throws if
 * the layout lacks that view.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import android.widget.TextView

import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.dev.ezy.R

class WidgetListItemViewHolder(view: View) : SubWidgetAdapter.WidgetViewHolder(view) {

    fun bind() {
        itemView.findViewById<TextView>(R.id.txt_rank_number)!!.text = (bindingAdapterPosition + 1).toString()
    }
}
