/*
 * Feeds a possibly null list of sub-widget models into EbookIndicatorViewHolder rows. Each holder
 * inflates its own VhEbookIndicatorPlainItemBinding, and every row is handed the same tracking
 * source given at construction.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhEbookIndicatorPlainItemBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.EbookIndicatorViewHolder
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

class EbookIndicatorItemAdapter(
    val subWidgetData: List<CategorySubWidgetModel>?,
    val source: AmplitudeTrackingController.EventSource?
) : RecyclerView.Adapter<EbookIndicatorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookIndicatorViewHolder {
        val binding = VhEbookIndicatorPlainItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EbookIndicatorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EbookIndicatorViewHolder, position: Int) {
        holder.bind(subWidgetData?.get(position), source)
    }

    /**
     * A null list counts as zero items, so RecyclerView never calls onBindViewHolder, and the
     * safe-call get there is never reached with a null list.
     */
    override fun getItemCount(): Int = subWidgetData?.size ?: 0
}
