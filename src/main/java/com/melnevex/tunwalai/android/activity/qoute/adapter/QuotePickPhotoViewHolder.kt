/*
 * Row for the photo-picker button; it shows no data and only turns a tap into OnPickPhoto for the
 * adapter's callback.
 */
package com.melnevex.tunwalai.android.activity.qoute.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class QuotePickPhotoViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    fun bind(onActionListener: (QuoteBackgroundActionListener) -> Unit) {
        itemView.setOnClickListener {
            onActionListener.invoke((QuoteBackgroundActionListener.OnPickPhoto))
        }
    }
}
