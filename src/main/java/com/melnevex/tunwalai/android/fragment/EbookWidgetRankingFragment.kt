/*
 * Shows a ranked list of category sub-widget items in a RecyclerView. newInstance puts the items
 * into the arguments under "tab_items", onCreate reads them back, and onViewCreated calls
 * initInstance to build the adapter and layout manager. On large screens the list is a horizontal
 * grid of five rows, and the adapter is given the list's measured width after layout; otherwise it
 * is a plain vertical list.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.adapter.EbookRankingItemAdapter
import com.melnevex.tunwalai.android.databinding.FragmentEbookWidgetRankingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

class EbookWidgetRankingFragment : BaseFragment() {

    /**
     * Null when the arguments hold no "tab_items"; it is passed to the adapter as it is.
     */
    private var mTabItems: List<CategorySubWidgetModel>? = null
    private val binding by FragmentViewBindingDelegate(FragmentEbookWidgetRankingBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the items exist before onViewCreated builds the adapter; the key must match
        // the one written in newInstance.
        mTabItems = this.arguments?.getParcelableArrayList("tab_items")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ebook_widget_ranking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        val tabItems = mTabItems
        // Uses the fragment's context, or the activity when context is null.
        val adapter = EbookRankingItemAdapter(
            tabItems, context
                ?: activity as Context, AmplitudeTrackingController.EventSource.RANKING
        )

        val layoutManager: LinearLayoutManager = if (resources.getBoolean(
                R.bool.isLargeScreen
            )
        ) {
            // The adapter sizes its items from the list width, known only after layout
            binding.recyclerView.post { adapter.setParentWidth(binding.recyclerView.measuredWidth) }
            // With HORIZONTAL orientation the span count of 5 means five rows, and items fill
            // columns from left to right; for example, 12 items make three columns of 5, 5 and 2.
            GridLayoutManager(activity, 5, LinearLayoutManager.HORIZONTAL, false)
        } else {
            LinearLayoutManager(activity)
        }
        with(binding.recyclerView) {
            this.layoutManager = layoutManager
            this.adapter = adapter
            // Turned off so the list does not take part in nested scrolling with a scrolling
            // parent.
            isNestedScrollingEnabled = false
        }
    }

    companion object {
        fun newInstance(items: List<CategorySubWidgetModel>): Fragment {
            val args = Bundle()
            // Copied into an ArrayList because putParcelableArrayList takes one.
            args.putParcelableArrayList("tab_items", ArrayList(items))
            val fragment = EbookWidgetRankingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
