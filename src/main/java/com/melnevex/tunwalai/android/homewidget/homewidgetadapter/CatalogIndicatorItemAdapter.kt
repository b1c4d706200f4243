/*
 * Lists CategorySubWidgetModel items through ListAdapter, which diffs submitted lists with
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK. Each bind first sends the item's third-party and own
 * impression URLs through TrackerThirdPartyAPI. It then passes the item to the holder with the
 * sequence values and the event source fixed at construction.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.VhStoryWidgetIndicatorBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ItemWidgetIndicatorViewHolder
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

class CatalogIndicatorItemAdapter(
        private val source: AmplitudeTrackingController.EventSource = AmplitudeTrackingController.EventSource.HOME
) : ListAdapter<CategorySubWidgetModel, ItemWidgetIndicatorViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * Sequence number and name list are forwarded unchanged to every holder and default to 0 and
     * an empty list. setSequence does not notify, so new values reach a holder only on its next
     * bind.
     */
    private var mSequence: Int = 0
    private var mSequenceName = listOf<String>()

    fun setSequence(mSequence: Int, nameList: List<String>) {
        this.mSequence = mSequence
        mSequenceName = nameList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemWidgetIndicatorViewHolder {
        val viewBinding = VhStoryWidgetIndicatorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemWidgetIndicatorViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ItemWidgetIndicatorViewHolder, position: Int) {
        // Skips binding when the list is empty, since getItem would be out of range.
        if (currentList.size <= 0) {
            return
        }
        val model = getItem(position)

        // Impression requests go out on every bind, so an item scrolled away and back is reported
        // again.
        if (model.thirdPartyImpressionUrl != null)
            TrackerThirdPartyAPI.getSendData(model.thirdPartyImpressionUrl!!)

        if (model.impressionUrl != null)
            TrackerThirdPartyAPI.getSendData(model.impressionUrl!!)

        holder.bind(model, mSequence, mSequenceName, source)
    }

}
