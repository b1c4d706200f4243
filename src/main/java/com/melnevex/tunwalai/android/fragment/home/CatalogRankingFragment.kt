/*
 * Shows one ranking tab's items in a RecyclerView. newInstance stores the tab, all tab models, a
 * sequence number and a name list in the arguments, and onCreate reads them back. onViewCreated
 * builds a NewRankFragmentAdapter from the tab and sets a layout manager whose prefetch count
 * comes from the size of the full tab list. The lateinit binding is assigned in onCreateView, so
 * initInstance must run only after that.
 */
package com.melnevex.tunwalai.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.NewRankTabsModel
import com.melnevex.tunwalai.android.adapter.home.NewRankFragmentAdapter
import com.melnevex.tunwalai.android.databinding.LayoutRecyclerViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import kotlin.math.min

class CatalogRankingFragment : BaseFragment() {

    private lateinit var binding: LayoutRecyclerViewBinding
    private var adapter: NewRankFragmentAdapter? = null
    private var mTab: NewRankTabsModel? = null
    private var mTabItems: List<NewRankTabsModel>? = null
    private var mSequence: Int = 0
    private var mSequenceName: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTab = arguments?.getParcelable("tab")
        mTabItems = arguments?.getParcelableArrayList("tab_items")
        // A missing key also gives 0, so the fallback and the default agree.
        mSequence = arguments?.getInt("sequence") ?: 0
        mSequenceName = arguments?.getStringArrayList("nameList") ?: emptyList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return LayoutRecyclerViewBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            val type = mTab?.type ?: 0
            // Type 3 clears the background with resource 0; any other type, including a missing
            // tab read as 0, gets the brown gradient.
            setBackgroundResource(if (type == 3) 0 else R.drawable.background_gradient_brown)
        }
        adapter = NewRankFragmentAdapter().apply {
            type = mTab?.type ?: 0
            source = AmplitudeTrackingController.EventSource.HOME
            // The label is needed because inside apply the bare name resolves to the adapter's own
            // mSequence.
            mSequence = this@CatalogRankingFragment.mSequence
            // Append the current tab's title when it is not among the sequence names yet
            val list = this@CatalogRankingFragment.mSequenceName.toMutableList().apply {
                val title = mTab?.title ?: ""
                // Example: names ["Top", "New"] with title "Hot" become ["Top", "New", "Hot"],
                // while title "New" leaves them unchanged. The fragment's list is copied first, so
                // it is not modified.
                if (!contains(title)) add(mTab?.title ?: "")
            }
            mSequenceName = list

            setIsShowCoin(true)
            submitList(mTab?.items)
        }
        // The grid prefetches at most 10 items and the list at most 5, each capped by the count of
        // all tab models rather than this tab's items. For example, 3 tab models give a prefetch
        // of 3 either way.
        binding.recyclerView.layoutManager = if(requireContext().resources.getBoolean(R.bool.isLargeScreen)) GridLayoutManager(requireContext(), 2).apply {
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = min(mTabItems?.size ?: 0, 10)
        } else LinearLayoutManager(requireContext()).apply {
            isSmoothScrollbarEnabled = true
            initialPrefetchItemCount = min(mTabItems?.size ?: 0, 5)
        }
        binding.recyclerView.adapter = adapter
    }

    companion object {
        fun newInstance(
            item: NewRankTabsModel,
            items: List<NewRankTabsModel>,
            sequence: Int,
            nameList: List<String>
        ): Fragment {
            val bundle = Bundle().apply {
                putParcelable("tab", item)
                putParcelableArrayList("tab_items", ArrayList(items))
                putInt("sequence", sequence)
                putStringArrayList("nameList", ArrayList(nameList))
            }
            val fragment = CatalogRankingFragment().apply {
                arguments = bundle
            }
            return fragment
        }
    }
}
