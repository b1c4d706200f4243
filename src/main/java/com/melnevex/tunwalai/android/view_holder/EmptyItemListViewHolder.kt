/*
 * Row shown for an empty list, with an optional description and action button; bind connects the
 * button to the listener, and setDescriptionText reveals each text only when it is given.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhEmptyItemListBinding

class EmptyItemListViewHolder(val binding: VhEmptyItemListBinding) :
  RecyclerView.ViewHolder(binding.root) {
  fun bind(listener: OnButtonClickListener?) {
    binding.buttonAction.setOnClickListener { listener?.onClick() }
  }

  fun setDescriptionText(description: String?, actionBtnTitle: String?) {
    // Null or empty values leave the view as it is, so a text set earlier stays.
    if (!description.isNullOrEmpty()) {
      binding.textViewDescription.text = description
      binding.textViewDescription.visibility = View.VISIBLE
    }
    if (!actionBtnTitle.isNullOrEmpty()) {
      binding.buttonAction.text = actionBtnTitle
      binding.buttonAction.visibility = View.VISIBLE
    }
  }

  interface OnButtonClickListener {
    fun onClick()
  }
}
