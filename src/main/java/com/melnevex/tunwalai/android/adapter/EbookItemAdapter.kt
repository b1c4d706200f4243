/*
 * Shows a list of CategorySubWidgetModel items in a RecyclerView, binding each row to an
 * EbookItemViewHolder together with the source given to the adapter. The list is fixed when the
 * adapter is created and cannot be replaced later; a null list gives no rows.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhEbookPlainItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookItemViewHolder

/**
 * The source is passed unchanged to every row for event tracking.
 */
class EbookItemAdapter(
    private val subWidgetData: List<CategorySubWidgetModel>?,
    private val source: AmplitudeTrackingController.EventSource?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
  ): RecyclerView.ViewHolder {
    return EbookItemViewHolder(
        VhEbookPlainItemBinding.inflate(parent.context.inflater, parent, false),
    )
  }

  override fun getItemCount(): Int {
    // A null list reports zero rows, so onBindViewHolder is never called.
    return subWidgetData?.size ?: 0
  }

  /**
   * Every holder comes from onCreateViewHolder, so the cast to EbookItemViewHolder always holds.
   */
  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int,
  ) {
    (holder as EbookItemViewHolder).bind(subWidgetData?.get(position), source)
  }
}
