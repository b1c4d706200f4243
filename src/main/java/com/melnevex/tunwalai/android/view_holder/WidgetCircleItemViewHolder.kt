/*
 * Shows a widget item's rank by its position: the first three positions get crown images, and
 * every later position gets a numeric label.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.dev.ezy.R

class WidgetCircleItemViewHolder : SubWidgetAdapter.WidgetViewHolder {
    lateinit var txtRankNumber: TextView
    lateinit var imageViewCrow: ImageView

    /**
     * The lateinit views must be assigned before bind, or bind throws.
     */
    protected constructor(itemView: View) : super(itemView)

    fun bind() {
        // Positions 0, 1 and 2 hide the number and show crowns 1, 2 and 3. INVISIBLE keeps the
        // hidden view's space, so the rows stay aligned.
        when (bindingAdapterPosition) {
            0 -> {
                txtRankNumber.visibility = View.INVISIBLE
                imageViewCrow.visibility = View.VISIBLE
                imageViewCrow.setImageResource(R.drawable.ic_crown_1)
            }
            1 -> {
                txtRankNumber.visibility = View.INVISIBLE
                imageViewCrow.visibility = View.VISIBLE
                imageViewCrow.setImageResource(R.drawable.ic_crown_2)
            }
            2 -> {
                txtRankNumber.visibility = View.INVISIBLE
                imageViewCrow.visibility = View.VISIBLE
                imageViewCrow.setImageResource(R.drawable.ic_crown_3)
            }
            else -> {
                // Labels are one-based, so position 3 shows "4".
                txtRankNumber.visibility = View.VISIBLE
                imageViewCrow.visibility = View.INVISIBLE
                txtRankNumber.text = (adapterPosition + 1).toString()
            }
        }
    }
}
