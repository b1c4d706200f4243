/*
 * Shows the author best-seller ranking for one period in a RecyclerView. newInstance stores the
 * period in the arguments, and the fragment reads it lazily once the view exists. It then attaches
 * the adapter and starts a coroutine tied to the view lifecycle. That coroutine collects the view
 * model's paged stream for the period and hands each emission to the adapter.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentRecyclerViewBinding
import com.melnevex.tunwalai.android.flow.ranking.data.PeriodFilter
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComicAuthorBestSellerFragment :
    BaseFragment(com.melnevex.tunwalai.android.dev.ezy.R.layout.fragment_recycler_view) {

    companion object {
        private const val KEY_PERIOD = "KEY_PERIOD"
        /**
         * The period travels in the arguments bundle rather than a constructor parameter, so a
         * fragment the system recreates still gets it.
         */
        fun newInstance(period: PeriodFilter) = ComicAuthorBestSellerFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(KEY_PERIOD, period)
            arguments = bundle
        }
    }

    val binding: FragmentRecyclerViewBinding by FragmentViewBindingDelegate(FragmentRecyclerViewBinding::bind)

    val comicAuthorBestSellerViewModel: ComicAuthorBestSellerViewModel by viewModel()

    /**
     * Falls back to WEEKLY when there are no arguments or the stored value is not a PeriodFilter.
     */
    val period: PeriodFilter by lazy {
        arguments?.getSerializable(KEY_PERIOD) as? PeriodFilter ?: PeriodFilter.WEEKLY
    }

    /**
     * The adapter is created once per fragment instance and is reused if the view is recreated.
     */
    val comicAuthorBestSellerAdapter: ComicAuthorBestSellerAdapter by lazy {
        ComicAuthorBestSellerAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    fun initInstance() {
        binding.recyclerViewView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = comicAuthorBestSellerAdapter.withNetworkStateAdapter(false, false)
        }
        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. Each new PagingData replaces the one the adapter held before.
        viewLifecycleOwner.lifecycleScope.launch {
            comicAuthorBestSellerViewModel.getComicAuthorBestSeller(period.type()).collect {
                comicAuthorBestSellerAdapter.submitData(it)
            }
        }
    }
}
