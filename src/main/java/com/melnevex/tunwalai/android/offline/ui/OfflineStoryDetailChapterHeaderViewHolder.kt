/*
 * Shows the chapter count in the offline chapter list header and turns sort-tab selections into
 * sort mode changes. bind stores the listener and registers a single tab listener. That listener
 * sends Latest for tab 0 and First for any other tab, including a null tab.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.databinding.VhOfflineDetailStoryChapterHeaderBinding
import com.melnevex.tunwalai.android.offline.OnOfflineChapterAdapterListener

class OfflineStoryDetailChapterHeaderViewHolder(val binding: VhOfflineDetailStoryChapterHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    var mListener: OnOfflineChapterAdapterListener? = null
        private set

    @SuppressLint("SetTextI18n")
    fun bind(position: Int, listener: OnOfflineChapterAdapterListener?) {
        mListener = listener
        binding.textViewSortCount.text = "ตอนทั้งหมด (${position})"
        // Removing the listener before adding it means a holder that is bound again keeps only one
        // copy, so each selection calls onModeChange once.
        binding.tabLayout.removeOnTabSelectedListener(onTabSelectListener)
        binding.tabLayout.addOnTabSelectedListener(onTabSelectListener)
    }

    private val onTabSelectListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val mode: ListChaptersModel.SortMode = if (tab?.position == 0) ListChaptersModel.SortMode.Latest() else ListChaptersModel.SortMode.First
            mListener?.onModeChange(mode)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

    }
}
