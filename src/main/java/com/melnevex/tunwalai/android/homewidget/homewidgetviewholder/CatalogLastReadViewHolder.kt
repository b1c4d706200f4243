/*
 * Shows a horizontal row of recently read chapters under the widget's title, and hides the whole
 * block when the history list is empty. bind only sets the title, so setLastRead must be called
 * separately with the chapter list to fill and show the row.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.HistoryChapterModel
import com.melnevex.tunwalai.android.adapter.home.ContinueStoryAdapter
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetLastReadBinding

class CatalogLastReadViewHolder(val binding: VhHomeWidgetLastReadBinding) :
    CatalogWidgetViewHolder(binding.root) {
    override fun bind(model: CategoryWidgetModel) {
        binding.layoutNovelList.textViewReadContTitle.text = model.displayName
    }

    /**
     * Builds a fresh layout manager and ContinueStoryAdapter on each call. A null onClick leaves
     * the See all text clickable, but tapping it does nothing.
     */
    fun setLastRead(data: List<HistoryChapterModel>, onClick: (() -> Unit)?, isEdit: Boolean) {
        if (data.size > 0) {
            binding.layoutNovelList.root.visibility = View.VISIBLE
            binding.layoutNovelList.recyclerViewReadCont.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding.layoutNovelList.recyclerViewReadCont.adapter = ContinueStoryAdapter(data, isEdit)
            binding.layoutNovelList.recyclerViewReadCont.isNestedScrollingEnabled = false
            binding.layoutNovelList.textViewReadContSeeAll.setOnClickListener {
                onClick?.invoke()
            }
            // Posted so the reset to the first item runs after the new adapter has been laid out.
            binding.layoutNovelList.recyclerViewReadCont.post {
                binding.layoutNovelList.recyclerViewReadCont.scrollToPosition(0)
            }
        } else {
            binding.layoutNovelList.root.visibility = View.GONE
        }
    }
}
