/*
 * Shows one novel ranking list with a shared filter, loading it page by page from the catalog API
 * into a one-column RecyclerView. The ranking type and category come from arguments, and the
 * filter comes from an activity-scoped RankingViewModel whose emissions trigger a reload.
 * getNovelRankingList picks one of two endpoints by type, and firstApi or secondApi applies the
 * result on the main thread. Page keys and requestGeneration link these steps: a response replaces
 * the list when it answers a request without a key, appends otherwise, and is dropped if a newer
 * request has started since.
 */
package com.melnevex.tunwalai.android.flow.ranking.novel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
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
import com.melnevex.tunwalai.android.flow.ranking.comic.ComicApiResult
import com.melnevex.tunwalai.android.flow.ranking.comic.RankingInfo
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import com.melnevex.tunwalai.android.flow.ranking.novel.data.NovelRankingListAdapter
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.isLargeScreen
import io.reactivex.Single
import kotlin.properties.Delegates

class NovelRankingListFragment : Fragment(), RankingFilterDialogFragment.Delegate {

    /**
     * Scoped to the activity, so the filter, filter-button and scroll-to-top events are shared
     * with the host and with other fragments of that activity.
     */
    private val viewModel by activityViewModels<RankingViewModel>()
    private val rankingViewModel by viewModels<NovelRankingListViewModel> { NovelRankingListViewModel.Factory() }

    private lateinit var binding: FragmentNovelRankingListBinding
    private lateinit var filter: RankingFilter
    private lateinit var adapter: NovelRankingListAdapter
    private lateinit var type: NovelRankingType
    /**
     * Reading it before onCreate has assigned it throws, because of the notNull delegate.
     */
    private var categoryId: Int by Delegates.notNull()
    /**
     * Holds the key sent with the current request; after a non-empty response it holds the
     * server's next-page key. Null means the next response is a first page.
     */
    private var nxtLoadMore: String? = null
    private var endlessScrollListener: KeyPagedEndlessScrollListener? = null
    /**
     * Bumped on every request; each subscription keeps its own copy and ignores its response once
     * the two differ.
     */
    private var requestGeneration = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNovelRankingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance can outlive its view, so the arguments are parsed only once per
        // instance.
        if (!this::type.isInitialized) {
            // The type arrives as an ordinal, as newInstance stores it, and is mapped back by
            // indexing values().
            type = checkNotNull(
                arguments?.getInt(ARGS_RANKING_TYPE)
                    ?.let { value -> NovelRankingType.values()[value] }) { "category required." }
            categoryId = checkNotNull(arguments) { "categoryId is required." }.getInt(ARGS_CATEGORY_ID)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is kept across view recreation, so rows already loaded reappear without a
        // new request.
        if (!this::adapter.isInitialized)
            adapter = NovelRankingListAdapter(type, requireContext().isLargeScreen()).apply {
                amplitudeBundle = viewModel.amplitudeBundle
            }
        binding.recyclerViewNovelRankingList.adapter = adapter
        binding.recyclerViewNovelRankingList.apply {
            val manager = GridLayoutManager(requireContext(), 1, GridLayoutManager.VERTICAL, false)
            // Re-applies the adapter already attached to this RecyclerView
            adapter = this.adapter
            layoutManager = manager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Each view gets a new listener; the field keeps the newest one so the API callbacks
            // can report the next key to it.
            val listener = object : KeyPagedEndlessScrollListener() {
                override fun onLoadMore(nextKey: String) {
                    getNovelRankingList(nextKey)
                }
            }
            addOnScrollListener(listener)
            this@NovelRankingListFragment.endlessScrollListener = listener
        }
        binding.swipeRefreshLayout.applyAccentColorScheme()
        binding.swipeRefreshLayout.setOnRefreshListener {
            // clearData resets nxtLoadMore to null, so the call below always fetches the first
            // page, and the response replaces the emptied list.
            clearData()
            getNovelRankingList(nxtLoadMore)
        }
        // Observers attached to a new view get the current filter again; the equality check keeps
        // that from reloading when nothing changed, but the indicator is refreshed either way.
        viewModel.sharedRankingFilter.observe(viewLifecycleOwner) { status ->
            val newFilter = RankingFilter(type, status)
            if (!this::filter.isInitialized || filter != newFilter) {
                filter = newFilter
                getNovelRankingList()
            }
            setupFilterIndicator(filter)
        }
    }

    /**
     * With no argument the request is for the first page; the scroll listener passes the key it
     * was given to fetch later pages.
     */
    private fun getNovelRankingList(nxtLoadMore: String? = null) {
        this.nxtLoadMore = nxtLoadMore
        requestGeneration++
        binding.swipeRefreshLayout.isRefreshing = true
        // Error views from an earlier attempt are hidden before each new request.
        binding.rankingError.rankingNotFoundContainer.root.gone()
        binding.rankingError.rankingClientErrorContainer.root.gone()
        binding.rankingError.rankingServerErrorContainer.root.gone()
        // BEST_SELLER and TOP_HIT use the endpoint that also takes a period, and the four other
        // listed types use the endpoint without it. Any remaining type sends no request.
        when (type) {
            NovelRankingType.BEST_SELLER, NovelRankingType.TOP_HIT -> {
                firstApi(
                    CatalogV2API.getApiService()
                        .getTopCoinFilter(
                            type.typeNovel,
                            filter.periodStatus?.type().toString(),
                            this.nxtLoadMore,
                            filter.endStatus?.params,
                            filter.supportStatus?.params,
                            categoryId,
                        ),
                )
            }
            NovelRankingType.NEWEST, NovelRankingType.HIGHLY_POP, NovelRankingType.UPDATE, NovelRankingType.PROMOTED -> {
                secondApi(
                    CatalogV2API.getApiService()
                        .getNovelTypeFilter(type.typeNovel, this.nxtLoadMore, categoryId, filter.endStatus?.params, filter.supportStatus?.params)
                )
            }

            else -> Unit
        }
    }

    /**
     * The request runs on the I/O scheduler and its result is handled on the main scheduler, so
     * views are touched only there.
     */
    private fun firstApi(single: Single<ApiResult<ComicApiResult>>) {
        val generation = requestGeneration
        single
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                ResultSingleObserver { apiResult ->
                    if (generation != requestGeneration) return@ResultSingleObserver
                    apiResult.onSuccess { result ->
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.rankingError.rankingNotFoundContainer.root.visibility = View.GONE
                        if (result.data.stories.items.isNotEmpty()) {
                            // nxtLoadMore still holds the key this request was sent with, since
                            // any later request would have changed the generation. Example: the
                            // first request has a null key, so 20 items replace the list. If
                            // nxtPage is "k2", the scroll listener later asks for "k2", and those
                            // items are appended.
                            if (nxtLoadMore == null)
                                adapter.updateData(result.data.stories.items.toMutableList())
                            else
                                adapter.addData(result.data.stories.items.toMutableList())
                        }
                        // Only a non-empty page moves the key forward and notifies the scroll
                        // listener.
                        if (result.data.stories.items.isNotEmpty()) {
                            endlessScrollListener?.setLoaded(result.data.stories.links.nxtPage)
                            this.nxtLoadMore = result.data.stories.links.nxtPage
                        }

                        // The not-found view appears only when both the adapter and this page are
                        // empty. An empty later page leaves the rows already shown in place.
                        if (adapter.data.isEmpty() && result.data.stories.items.isEmpty()) {
                            binding.rankingError.rankingNotFoundContainer.root.visible()
                        }
                    }
                    // A failure shows the not-found container; the client-error and server-error
                    // containers stay hidden.
                    apiResult.onFailure {
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.rankingError.rankingNotFoundContainer.root.visibility = View.VISIBLE
                    }
                },
            )
    }

    /**
     * Same flow as firstApi, for the other endpoint, whose items and links sit directly under data
     * instead of under stories.
     */
    private fun secondApi(single: Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>) {
        val generation = requestGeneration
        single
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                ResultSingleObserver { apiResult ->
                    if (generation != requestGeneration) return@ResultSingleObserver
                    // As in firstApi, a null nxtLoadMore means replace and any other value means
                    // append.
                    apiResult.onSuccess { result ->
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.rankingError.rankingNotFoundContainer.root.visibility = View.GONE
                        if (result.data.items.isNotEmpty()) {
                            if (nxtLoadMore == null)
                                adapter.updateData(result.data.items.toMutableList())
                            else
                                adapter.addData(result.data.items.toMutableList())
                        }
                        if (result.data.items.isNotEmpty()) {
                            endlessScrollListener?.setLoaded(result.data.links.nxtPage)
                            this.nxtLoadMore = result.data.links.nxtPage
                        }
                        if (adapter.data.isEmpty() && result.data.items.isEmpty()) {
                            binding.rankingError.rankingNotFoundContainer.root.visible()
                        }
                    }
                    apiResult.onFailure {
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.rankingError.rankingNotFoundContainer.root.visibility = View.VISIBLE
                    }
                },
            )
    }

    override fun onResume() {
        super.onResume()
        // HIGHLY_POP hides the filter button; every other type shows it.
        viewModel.emitFilterButtonVisible(type != NovelRankingType.HIGHLY_POP)
        // Observers are added on resume and removed on pause, so only the resumed fragment answers
        // the shared filter-button and scroll-to-top events.
        viewModel.filterButtonClickedEvent.observe(viewLifecycleOwner, filterButtonClickedEvent)
        viewModel.scrollToTopEvent.observe(viewLifecycleOwner, scrollToTopEvent)
    }

    override fun onPause() {
        super.onPause()
        viewModel.filterButtonClickedEvent.removeObserver(filterButtonClickedEvent)
        viewModel.scrollToTopEvent.removeObserver(scrollToTopEvent)
    }

    /**
     * The dialog starts from the current filter and is tagged with the ranking type's name.
     */
    private val filterButtonClickedEvent = EventObserver<Unit> {
        RankingFilterDialogFragment
            .withCurrentFilter(filter)
            .show(childFragmentManager, type.name)
    }

    private val scrollToTopEvent = EventObserver<Unit> {
        binding.recyclerViewNovelRankingList.smoothScrollToPosition(0)
    }

    /**
     * The new filter goes through the shared view model. That emission reaches the observer in
     * onViewCreated, which reloads when the filter really changed; the list is emptied and its
     * first page reloaded here too, and a changed filter's reload supersedes this one.
     */
    override fun onFilterChanged(filter: RankingFilter) {
        viewModel.emitRankingFilterChanged(filter)
        // Clearing before the request leaves nxtLoadMore null, so the response goes through
        // updateData rather than addData.
        clearData()
        getNovelRankingList()
    }

    private fun setupFilterIndicator(filter: RankingFilter) {
        // The indicator is hidden only when all three of end, period and support status are null.
        binding.rankingFilterIndicatorContainer.root.visibility =
            if (filter.endStatus == null && filter.periodStatus == null && filter.supportStatus == null)
                View.GONE
            else
                View.VISIBLE
        binding.rankingFilterIndicatorContainer.textViewFilterStatus.text = filter.summary(requireContext())
    }

    private fun clearData() {
        // Resetting the key makes the next successful response replace the rows instead of adding
        // to them.
        nxtLoadMore = null
        adapter.clearData()
    }

    companion object {
        private const val ARGS_RANKING_TYPE = "flow.ranking.novel.ARGS_RANKING_TYPE"
        private const val ARGS_CATEGORY_ID = "flow.ranking.novel.ARGS_CATEGORY_ID"
        /**
         * The ranking type is stored as its ordinal, which onCreate maps back through values().
         * The category id is read as a plain Int.
         */
        fun newInstance(type: NovelRankingType, categoryId: Int) = NovelRankingListFragment().apply {
            arguments = bundleOf(
                ARGS_RANKING_TYPE to type.ordinal,
                ARGS_CATEGORY_ID to categoryId,
            )
        }
    }
}
