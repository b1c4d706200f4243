/*
 * Lists gallery items through a ListAdapter that uses the shared sub-widget diff callback. On
 * every bind, the item's third-party and own impression URLs, when present, go to
 * TrackerThirdPartyAPI before the holder is bound with the listener and the selected index.
 * setSelectPosition stores a new index and calls notifyDataSetChanged, so all rows rebind and
 * resend their impressions.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.ItemGalleryWidgetTypeBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogGalleryItemViewHolder

class CatalogGalleryItemAdapter : ListAdapter<CategorySubWidgetModel, CatalogGalleryItemViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {
    var mSequenceName = listOf<String>()
    var mSelectPosition: Int = 0
    /**
     * The listener stays null until setListener is called; until then, holders are bound with a
     * null listener.
     */
    private var listener: GalleryItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogGalleryItemViewHolder {
        val binding = ItemGalleryWidgetTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogGalleryItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogGalleryItemViewHolder, position: Int) {
        if (currentList.size <= 0) return
        val item = getItem(position)
        item?.let {
            it.thirdPartyImpressionUrl?.let { url -> TrackerThirdPartyAPI.getSendData(url) }
            it.impressionUrl?.let { url -> TrackerThirdPartyAPI.getSendData(url) }
        }
        holder.bind(item, listener, mSelectPosition)
    }

    fun setListener(event: GalleryItemListener) {
        listener = event
    }

    fun setSelectPosition(selectPosition: Int) {
        this.mSelectPosition = selectPosition
        notifyDataSetChanged()
    }

    /**
     * This callback is passed through to every holder on bind, and the holder decides when
     * onItemImageSelect fires.
     */
    interface GalleryItemListener {
        fun onItemImageSelect(item: CategorySubWidgetModel, position: Int)
    }
}
