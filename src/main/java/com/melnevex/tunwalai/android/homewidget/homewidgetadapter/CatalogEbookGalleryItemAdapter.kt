/*
 * Lists ebook gallery items through a ListAdapter that is diffed by the shared sub-widget
 * callback. Binding first sends each item's third-party and own impression URLs through
 * TrackerThirdPartyAPI. It then binds the holder with the listener and the currently selected
 * position. setSelectPosition changes that selection and rebinds every row, which also sends the
 * impression URLs again.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.ItemGalleryEbookWidgetTypeBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookGalleryItemViewHolder

class CatalogEbookGalleryItemAdapter : ListAdapter<CategorySubWidgetModel, CatalogEbookGalleryItemViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {
    var mSequenceName = listOf<String>()
    /**
     * This selected index is shared by all rows and starts at 0, so the first item is the
     * selection until setSelectPosition is called.
     */
    var mSelectPosition: Int = 0
    private var listener: GalleryItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogEbookGalleryItemViewHolder {
        val binding = ItemGalleryEbookWidgetTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogEbookGalleryItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogEbookGalleryItemViewHolder, position: Int) {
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

    /**
     * For example, setSelectPosition(2) stores 2, and every bound holder then receives 2 as the
     * selection.
     */
    fun setSelectPosition(selectPosition: Int) {
        this.mSelectPosition = selectPosition
        notifyDataSetChanged()
    }

    interface GalleryItemListener {
        fun onItemImageSelect(item: CategorySubWidgetModel, position: Int)
    }
}
