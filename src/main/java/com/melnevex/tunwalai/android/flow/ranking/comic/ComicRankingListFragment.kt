/*
 * Shows one comic ranking for one category as a paged list that grows as the user scrolls. The
 * ranking type and category come from the arguments that newInstance writes. The filter comes from
 * the activity-scoped RankingViewModel, and each changed filter it emits triggers a first-page
 * load. getNovelRankingList picks the endpoint for the type and hands the request to firstApi or
 * secondApi, which replace or append adapter rows and pass the next page key to the scroll
 * listener. A generation counter drops responses from superseded requests, and filter-button and
 * scroll-to-top events are handled only while the fragment is resumed.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.RecommendNavLinkModel
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.data.ItemResultRecommend
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.KeyPagedEndlessScrollListener
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentNovelRankingListBinding
import com.melnevex.tunwalai.android.flow.ranking.RankingFilterDialogFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingViewModel
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.isLargeScreen
import io.reactivex.Single
import kotlin.properties.Delegates

/**
 * Implements the filter dialog's Delegate, so the dialog shown from filterButtonClickedEvent
 * reports its result back through onFilterChanged.
 */
class ComicRankingListFragment : Fragment(), RankingFilterDialogFragment.Delegate {
    private val viewModel by activityViewModels<RankingViewModel>()
    /**
     * Reading this before onCreate assigns it throws, because of the notNull delegate.
     */
    private var categoryId by Delegates.notNull<Int>()
    private lateinit var type: ComicRankingType
    private lateinit var filter: RankingFilter
    /**
     * Holds the page key of the request in flight (null means first page), and after a non-empty
     * response the key of the next page.
     */
    private var nxtLoadMore: String? = null
    private lateinit var adapter: ComicRankingListAdapter
    private lateinit var binding: FragmentNovelRankingListBinding
    private var endlessScrollListener: KeyPagedEndlessScrollListener? = null
    /**
     * Bumped by every request; a response is applied only if this still equals the value captured
     * when its request started.
     */
    private var requestGeneration = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNovelRankingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips re-reading the arguments when the instance already holds a type.
        if (!::type.isInitialized) {
            // Throws only when the fragment has no arguments. The ordinal is mapped back through
            // values(), so it must match the enum order used in newInstance.
            type = arguments?.getInt(ARGS_RANKING_TYPE)?.let {
                ComicRankingType.values()[it]
            } ?: error("category required.")
            categoryId = arguments?.getInt(ARGS_CATEGORY_ID)
                ?: error("categoryId is required.")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps an existing adapter and its rows when the view is recreated on the same instance.
        if (!::adapter.isInitialized) {
            adapter = ComicRankingListAdapter(type, requireContext().isLargeScreen()).apply {
                amplitudeBundle = viewModel.amplitudeBundle
            }
        }

        binding.recyclerViewNovelRankingList.apply {
            adapter = this@ComicRankingListFragment.adapter
            layoutManager = GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
            val manager = GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
            this.adapter = this.adapter
            layoutManager = manager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            endlessScrollListener = object : KeyPagedEndlessScrollListener() {

                // Fetches the page for the key last passed to setLoaded. The response appends
                // because the key is not null.
                override fun onLoadMore(nextKey: String) {
                    getNovelRankingList(nextKey)
                }
            }.also(::addOnScrollListener)
        }

        binding.swipeRefreshLayout.applyAccentColorScheme()
        // Clears the list and page key first, so the reload passes null and fetches the first
        // page.
        binding.swipeRefreshLayout.setOnRefreshListener {
            clearData()
            getNovelRankingList(nxtLoadMore)
        }

        viewModel.sharedRankingFilter.observe(
            viewLifecycleOwner,
            Observer { globalFilter ->
                val newFilter = RankingFilter(type, globalFilter)
                // Fetches only on the first emission or when the combined filter differs. A
                // repeated equal value leaves the list untouched but still refreshes the
                // indicator.
                if (!::filter.isInitialized || this::filter.isInitialized && filter != newFilter) {
                    this.filter = newFilter
                    // Passes no key, so the response replaces the adapter rows with the first
                    // page.
                    getNovelRankingList()
                }
                setupFilterIndicator(filter)
            }
        )
    }

    private fun getNovelRankingList(nxtLoadMore: String? = null) {
        this.nxtLoadMore = nxtLoadMore
        // Any older request still in flight now sees a stale generation and drops its response.
        requestGeneration++
        binding.swipeRefreshLayout.isRefreshing = true

        // Hides every error view before loading. Only the not-found view is shown again, by the
        // response handlers.
        binding.rankingError.rankingNotFoundContainer.root.gone()
        binding.rankingError.rankingClientErrorContainer.root.gone()
        binding.rankingError.rankingServerErrorContainer.root.gone()
        when (type) {
            // BEST_SELLER and TOP_HIT use endpoints that send a period and return stories wrapped
            // in ComicApiResult, handled by firstApi. The other listed types send no period and go
            // through secondApi.
            ComicRankingType.BEST_SELLER -> {
                firstApi(
                    CatalogV2API.apiService.getTopCoinFilter(
                        typeName = type.typeComic,
                        period = filter.periodStatus?.type().toString(),
                        cursor = this.nxtLoadMore,
                        isEnd = filter.endStatus?.params,
                        isCoin = filter.supportStatus?.params,
                        groupId = categoryId,
                    )
                )
            }
            ComicRankingType.TOP_HIT -> {
                firstApi(
                    CatalogV2API.apiService.getTopViewFilter(
                        typeName = type.typeComic,
                        cursor = this.nxtLoadMore,
                        groupId = categoryId,
                        period = filter.periodStatus?.type(),
                        isEnd = filter.endStatus?.params,
                        isCoin = filter.supportStatus?.params
                    )
                )
            }
            ComicRankingType.NEWEST -> {
                secondApi(
                    CatalogV2API.apiService.getComicNewFilter(
                        typeName = type.typeComic,
                        cursor = this.nxtLoadMore,
                        groupId = categoryId,
                        isEnd = filter.endStatus?.params,
                        isCoin = filter.supportStatus?.params,
                    )
                )
            }
            ComicRankingType.UPDATE -> {
                secondApi(
                    CatalogV2API.apiService.getComicUpdateFilter(
                        typeName = type.typeComic,
                        cursor = this.nxtLoadMore,
                        groupId = categoryId,
                        isEnd = filter.endStatus?.params,
                        isCoin = filter.supportStatus?.params,
                    )
                )
            }
            ComicRankingType.PROMOTED -> {
                secondApi(
                    CatalogV2API.apiService.getComicPromoteFilter(
                        typeName = type.typeComic,
                        cursor = this.nxtLoadMore,
                        groupId = categoryId,
                        isEnd = filter.endStatus?.params,
                        isCoin = filter.supportStatus?.params,
                    )
                )
            }
            else -> {}
        }
    }

    private fun firstApi(api: Single<ApiResult<ComicApiResult>>) {
        // Captures the generation at subscribe time so the completion can tell whether a newer
        // request started meanwhile.
        val generation = requestGeneration
        api.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                ResultSingleObserver(
                    completion = { it ->
                        if (generation != requestGeneration) return@ResultSingleObserver
                        if (it.isSuccess) {
                            it.getOrThrow().let { apiResultData ->
                                binding.swipeRefreshLayout.isRefreshing = false
                                binding.rankingError.rankingNotFoundContainer.root.visibility =
                                    View.GONE
                                if (apiResultData.data.stories.items.isNotEmpty()) {
                                    // This reads the field, not the parameter. The generation
                                    // check guarantees it still holds this request's key, so null
                                    // means first page (replace) and anything else means a later
                                    // page (append).
                                    if (nxtLoadMore == null) {
                                        adapter.updateData(apiResultData.data.stories.items.toMutableList())
                                    } else {
                                        adapter.addData(apiResultData.data.stories.items.toMutableList())
                                    }
                                }

                                // For example, a first page with items and next key K replaces the
                                // rows and hands K to the listener. Scrolling then calls
                                // onLoadMore(K), which appends. An empty page changes neither the
                                // rows nor the key.
                                if (apiResultData.data.stories.items.isNotEmpty()) {
                                    endlessScrollListener?.setLoaded(apiResultData.data.stories.links.nxtPage)
                                    nxtLoadMore = apiResultData.data.stories.links.nxtPage
                                }

                                // The not-found view appears only when nothing is listed at all.
                                // An empty later page leaves the loaded rows visible.
                                if (adapter.data.isEmpty() && apiResultData.data.stories.items.isEmpty()) {
                                    binding.rankingError.rankingNotFoundContainer.root.visible()
                                }
                            }
                        }
                        if (it.isFailure) {
                            binding.swipeRefreshLayout.isRefreshing = false
                            binding.rankingError.rankingNotFoundContainer.root.visibility =
                                View.VISIBLE
                        }
                    }
                )
            )
    }

    /**
     * Same flow as firstApi, but reads rows and the next page key directly from
     * ItemResultRecommend's data instead of a nested stories object.
     */
    private fun secondApi(api: Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>) {
        val generation = requestGeneration
        api.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                ResultSingleObserver(
                    completion = { it ->
                        if (generation != requestGeneration) return@ResultSingleObserver
                        if (it.isSuccess) {
                            it.getOrThrow().let { apiResultData ->
                                binding.swipeRefreshLayout.isRefreshing = false
                                binding.rankingError.rankingNotFoundContainer.root.visibility =
                                    View.GONE
                                if (apiResultData.data.items.isNotEmpty()) {
                                    // The field still holds this request's key, since the request
                                    // is current; null replaces the rows and a key appends.
                                    if (nxtLoadMore == null) {
                                        adapter.updateData(apiResultData.data.items.toMutableList())
                                    } else {
                                        adapter.addData(apiResultData.data.items.toMutableList())
                                    }
                                }

                                // Advances the page key only when the page had items.
                                if (apiResultData.data.items.isNotEmpty()) {
                                    endlessScrollListener?.setLoaded(apiResultData.data.links.nxtPage)
                                    nxtLoadMore = apiResultData.data.links.nxtPage
                                }

                                // Shown only when both the adapter and this response are empty.
                                if (adapter.data.isEmpty() && apiResultData.data.items.isEmpty()) {
                                    binding.rankingError.rankingNotFoundContainer.root.visible()
                                }
                            }
                        }
                        if (it.isFailure) {
                            // Failure stops the spinner and shows the not-found view, as in
                            // firstApi.
                            binding.swipeRefreshLayout.isRefreshing = false
                            binding.rankingError.rankingNotFoundContainer.root.visibility =
                                View.VISIBLE
                        }
                    }
                )
            )
    }

    override fun onResume() {
        super.onResume()

        // Subscribes only while resumed, so a paused instance ignores filter-button and
        // scroll-to-top events. onPause removes these same observer instances.
        viewModel.filterButtonClickedEvent.observe(viewLifecycleOwner, filterButtonClickedEvent)
        viewModel.scrollToTopEvent.observe(viewLifecycleOwner, scrollToTopEvent)
    }

    override fun onPause() {
        super.onPause()

        // Removes the exact observer fields added in onResume. Fresh lambdas would not match and
        // would not be removed.
        viewModel.filterButtonClickedEvent.removeObserver(filterButtonClickedEvent)
        viewModel.scrollToTopEvent.removeObserver(scrollToTopEvent)
    }

    /**
     * Requires filter to have been set by the shared-filter observer; otherwise reading the
     * lateinit property throws. The ranking type name is the dialog's fragment tag.
     */
    private val filterButtonClickedEvent: EventObserver<Unit> = EventObserver {
        val dialog = RankingFilterDialogFragment.withCurrentFilter(filter)
        dialog.show(childFragmentManager, type.name)
    }

    private val scrollToTopEvent: EventObserver<Unit> = EventObserver {
        binding.recyclerViewNovelRankingList.smoothScrollToPosition(0)
    }

    override fun onFilterChanged(filter: RankingFilter) {
        // The new filter goes through the shared view model, so every ranking fragment observing
        // it refetches when it changed.
        viewModel.emitRankingFilterChanged(filter)
        // Resets the page key, empties the list and reloads the first page, since the observer
        // refetches only when the filter really changed. A changed filter's refetch supersedes
        // this request.
        clearData()
        getNovelRankingList()
    }

    /**
     * The indicator stays hidden when none of the end, period or support statuses is set;
     * otherwise it shows the filter's summary text.
     */
    private fun setupFilterIndicator(filter: RankingFilter) {
        binding.rankingFilterIndicatorContainer.root.visibility = if (filter.endStatus == null
            && filter.periodStatus == null
            && filter.supportStatus == null
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.rankingFilterIndicatorContainer.textViewFilterStatus.text = filter
            .summary(requireContext())
    }

    /**
     * Must run before a first-page reload, so the list starts empty and the next response replaces
     * it instead of appending.
     */
    private fun clearData() {
        nxtLoadMore = null
        adapter.clearData()
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onCreate. Any change must keep both sides in
         * step.
         */
        private const val ARGS_RANKING_TYPE = "flow.ranking.novel.ARGS_RANKING_TYPE"
        private const val ARGS_CATEGORY_ID = "flow.ranking.novel.ARGS_CATEGORY_ID"
        /**
         * Stores the type by ordinal, which onCreate maps back through values(). The category id
         * is passed as each request's groupId.
         */
        fun newInstance(type: ComicRankingType, categoryId: Int): ComicRankingListFragment {
            return ComicRankingListFragment().apply {
                arguments = bundleOf(
                    ARGS_RANKING_TYPE to type.ordinal,
                    ARGS_CATEGORY_ID to categoryId,
                )
            }
        }
    }
}
