/*
 * Shows reading history as one row. The holder receives the history list, which is empty when
 * null, along with the see-more callback and the type flag. The CategoryWidgetModel is used only
 * for impression tracking, so unlike the sibling adapters the row binds even when data is null.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.HistoryChapterModel
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetLastReadBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogLastReadViewHolder

class CatalogLastReadAdapter(
    private var res: List<HistoryChapterModel>?,
    private var data: CategoryWidgetModel?,
    private var type: Boolean = false
) : RecyclerView.Adapter<CatalogLastReadViewHolder>() {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Null until setOnNovelHistorySeeMoreCallback runs. It is read at bind time, so a callback set
     * after binding reaches the holder only on its next bind.
     */
    private var onNovelHistorySeeMoreCallback: (() -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogLastReadViewHolder {
        val viewBinding = VhHomeWidgetLastReadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogLastReadViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: CatalogLastReadViewHolder, position: Int) {
        holder.setLastRead(res ?: mutableListOf(), onNovelHistorySeeMoreCallback, type)
        data?.let { holder.trackImpressionUrl(it) }
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Replaces only the tracking model; res has no setter, so the history list stays the one given
     * to the constructor.
     */
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setOnNovelHistorySeeMoreCallback(callback: () -> Unit) {
        onNovelHistorySeeMoreCallback = callback
    }
}
