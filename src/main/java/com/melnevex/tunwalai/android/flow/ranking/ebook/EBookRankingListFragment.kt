/*
 * Shows a paged ebook ranking for one ranking type and category in a grid, with pull-to-refresh,
 * error panels and a filter indicator. The type and category id come from the arguments written by
 * newInstance. The activity-scoped RankingViewModel supplies the shared filter and the
 * filter-button and scroll-to-top events, while a fragment-scoped view model supplies the paging
 * flow. Each distinct filter clears the list and restarts loading through getEbookRankingList, and
 * the adapter's load-state listener switches the three error containers. The button and scroll
 * observers are attached in onResume and removed in onPause, so only a resumed page reacts to
 * those events.
 */
package com.melnevex.tunwalai.android.flow.ranking.ebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.tunwalai.android.adapter.ebookcategory.EBookCategoryRankListAdapter
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.api.data.Error
import com.melnevex.tunwalai.android.api.data.toError
import com.melnevex.tunwalai.android.databinding.FragmentEbookRankingListBinding
import com.melnevex.tunwalai.android.flow.ranking.RankingFilterDialogFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingViewModel
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.isLargeScreen
import com.melnevex.tunwalai.android.utils.EventObserver
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

class EBookRankingListFragment : Fragment(), RankingFilterDialogFragment.Delegate {

    private val viewModel: RankingViewModel by activityViewModels()
    private val rankingViewModel: EBookRankingListViewModel by viewModels { EBookRankingListViewModel.Factory() }
    private val adapter by lazy { EBookCategoryRankListAdapter() }
    /**
     * The notNull delegate throws if this is read before onCreate assigns it.
     */
    private var categoryId by Delegates.notNull<Int>()

    private lateinit var type: EBookRankingType
    private lateinit var binding: FragmentEbookRankingListBinding
    private lateinit var filter: RankingFilter

    /**
     * Opens the filter dialog seeded with the current filter, tagged with the type name. It relies
     * on filter having been set by the sharedRankingFilter observer.
     */
    private val filterButtonClickedEvent = EventObserver<Unit> {
        RankingFilterDialogFragment.withCurrentFilter(filter)
            .show(childFragmentManager, type.name)
    }

    private val scrollToTopEvent = EventObserver<Unit> {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are unpacked only while type is still unset.
        if (::type.isInitialized.not()) {
            arguments?.let {
                // Maps the ordinal stored by newInstance back to the enum value.
                type =
                    EBookRankingType.values()[it.getInt(ARGS_TYPE)] ?: throw IllegalStateException("type is required.")
                categoryId =
                    arguments?.getInt(ARGS_CATEGORY_ID)
                        ?: throw IllegalStateException("categoryId is required.")
            } ?: throw IllegalStateException("type is required.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEbookRankingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A refresh error takes priority over an append error. Any other combination of states hides
     * all three error containers.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        val refresh = it.refresh
        val append = it.append
        when {
            refresh is LoadState.Error -> checkError(refresh.error.toError())
            append is LoadState.Error -> checkError(append.error.toError())
            else -> {
                binding.rankingError.rankingNotFoundContainer.root.gone()
                binding.rankingError.rankingClientErrorContainer.root.gone()
                binding.rankingError.rankingServerErrorContainer.root.gone()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The span lookup asks the wrapped adapter, because its positions include the rows added
        // by withNetworkStateAdapter.
        val newAdapter = adapter.withNetworkStateAdapter(true)
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val isLargeScreen = requireContext().isLargeScreen
                    return when {
                        // On large screens, items of view type 9736 get span size 1. Every other
                        // item, and every item on smaller screens, gets span size 2.
                        newAdapter.getItemViewType(position) == 9736 && isLargeScreen -> {
                            1 // calculate as net size for large screen
                        }
                        else -> 2
                    }
                }
            }
        binding.recyclerView.adapter = newAdapter

        adapter.source = AmplitudeTrackingController.EventSource.RANKING

        with(binding.swipeRefreshLayout) {
            applyAccentColorScheme()
            // A pull re-requests the list with the current filter. The spinner is cleared when the
            // first paging data arrives in getEbookRankingList.
            setOnRefreshListener {
                getEbookRankingList()
            }
        }
        lifecycleScope.launch {
            // The adapter outlives the view, so onDestroyView removes this listener before the
            // next onViewCreated adds it again.
            adapter.addLoadStateListener(loadStateListener)
        }
        // The first emission sets filter and starts loading. Later emissions reload only when the
        // new filter differs from the old one. The scroll to the top and the indicator update
        // happen on every emission.
        viewModel.sharedRankingFilter.observe(viewLifecycleOwner, Observer {
            val newFilter = RankingFilter(type, it)
            binding.recyclerView.scrollToPosition(0)
            if (::filter.isInitialized) {
                if (filter != newFilter) {
                    filter = newFilter
                    getEbookRankingList()
                }
            } else {
                filter = newFilter
                getEbookRankingList()
            }
            setupFilterIndicator(filter)
        })

    }

    /**
     * Each container is shown only for its matching error and hidden otherwise. An Error.Exception
     * with both flags true would show both the client and the server container.
     */
    private fun checkError(error: Error) {
        binding.rankingError.rankingNotFoundContainer.root.visibility =
            if (error is Error.ContentNotFound) View.VISIBLE else View.GONE
        binding.rankingError.rankingClientErrorContainer.root.visibility =
            if ((error as? Error.Exception)?.isErrorFromClient == true) View.VISIBLE else View.GONE
        binding.rankingError.rankingServerErrorContainer.root.visibility =
            if ((error as? Error.Exception)?.isErrorFromServer == true) View.VISIBLE else View.GONE
    }

    private fun getEbookRankingList() {
        binding.rankingError.rankingNotFoundContainer.root.gone()
        binding.rankingError.rankingClientErrorContainer.root.gone()
        binding.rankingError.rankingServerErrorContainer.root.gone()
        // Submitting empty data first clears the old rows while the new flow starts. Every later
        // emission from the flow replaces the list again.
        lifecycleScope.launch {
            adapter.submitData(PagingData.empty())
            rankingViewModel.getEbookRankingData(categoryId, type, filter)
                .collect { pagingData ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    adapter.submitData(pagingData)
                }
        }
    }

    override fun onDestroyView() {
        // Keeps the listener from being registered twice once the view is recreated.
        adapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The filter button is shown only when this type enables the period filter.
        viewModel.emitFilterButtonVisible(type.periodFilterStatusEnabled)
        viewModel.filterButtonClickedEvent.observe(viewLifecycleOwner, filterButtonClickedEvent)
        viewModel.scrollToTopEvent.observe(viewLifecycleOwner, scrollToTopEvent)
    }

    override fun onPause() {
        super.onPause()
        viewModel.filterButtonClickedEvent.removeObserver(filterButtonClickedEvent)
        viewModel.scrollToTopEvent.removeObserver(scrollToTopEvent)
    }

    /**
     * The dialog's result goes to the shared view model. It comes back through the
     * sharedRankingFilter observer, which reloads only if the filter changed.
     */
    override fun onFilterChanged(filter: RankingFilter) {
        viewModel.emitRankingFilterChanged(filter)
    }

    private fun setupFilterIndicator(filter: RankingFilter) {
        with(binding) {
            rankingFilterIndicatorContainer.root.apply {
                visibility =
                    when {
                        // The indicator is hidden only when the end, period and support statuses
                        // are all null. In every case its text is still set from summary.
                        filter.endStatus == null && filter.periodStatus == null && filter.supportStatus == null -> View.GONE
                        else -> View.VISIBLE
                    }
            }
            rankingFilterIndicatorContainer.textViewFilterStatus.text = filter.summary(requireContext())
        }
    }

    companion object {
        private const val ARGS_TYPE = "flow.ranking.ebook.ARGS_TYPE"
        /**
         * The type is stored as its ordinal, which onCreate turns back into the enum value.
         */
        fun newInstance(type: EBookRankingType, categoryId: Int): EBookRankingListFragment {
            val fragment = EBookRankingListFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARGS_TYPE, type.ordinal)
                putInt(ARGS_CATEGORY_ID, categoryId)
            }
            return fragment
        }

        private const val ARGS_CATEGORY_ID = "flow.ranking.ebook.ARGS_CATEGORY_ID"
    }
}
