package com.melnevex.tunwalai.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.TopStoryModel
import com.melnevex.tunwalai.android.adapter.home.NewSeeAllPagerAdapter
import com.melnevex.tunwalai.android.adapter.home.NewSeeAllRankAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingType
import com.melnevex.tunwalai.android.fragment.NewBaseFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.category.CategoryItemResult
import com.melnevex.tunwalai.android.model.category.CategoryNavLinkModel
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import io.reactivex.Single

/**
 * A simple [Fragment] subclass.
 * Use the [NewSeeAllFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NewSeeAllFragment : NewBaseFragment() {

    /**
     * Looked up in initView; stays null if the layout has no view with that id, and every later
     * use is null-safe.
     */
    private var mRecyclerView: RecyclerView? = null
    /**
     * Page cursor taken from each successful response's links. It is null before the first
     * request, so the first call asks for the first page, and later calls continue from the last
     * page that was received.
     */
    private var nxtLoadMore: String? = null
    /**
     * Set true when a response gives no next-page cursor (null or empty); onLoadMore then stops
     * sending requests.
     */
    private var isLastPage = false
    /**
     * Lazy, so the same adapter instance is attached to the list in initValue and filled by the
     * responses in catalogAPIService.
     */
    private val newRankFragmentAdapter: NewSeeAllRankAdapter by lazy { NewSeeAllRankAdapter() }

    companion object {
        private const val ARGS_TYPE = "com.melnevex.tunwalai.android.fragment.home.ARGS_TYPE"
        private const val ARGS_SERVICE_TYPE = "com.melnevex.tunwalai.android.fragment.home.ARGS_SERVICE_TYPE"

        @JvmStatic
        fun newInstance(
            serViceType: NewSeeAllPagerAdapter.MostRankType,
            type: NewSeeAllPagerAdapter.RankType
        ): NewSeeAllFragment = NewSeeAllFragment().apply {
            // Arguments hold enum ordinals, not names; getType and getServiceType index values()
            // with them, so reordering either enum changes what a recreated fragment shows.
            val bundle = Bundle()
            bundle.putInt(ARGS_SERVICE_TYPE, serViceType.ordinal)
            bundle.putInt(ARGS_TYPE, type.ordinal)
            arguments = bundle
        }
    }

    /**
     * Without arguments the ordinal falls back to 0, so the first RankType constant is the
     * default.
     */
    fun getType(): NewSeeAllPagerAdapter.RankType =
        NewSeeAllPagerAdapter.RankType.values()[arguments?.getInt(ARGS_TYPE) ?: 0]

    fun getServiceType() =
        NewSeeAllPagerAdapter.MostRankType.values()[arguments?.getInt(ARGS_SERVICE_TYPE) ?: 0]

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    /**
     * The order matters: initView must find the RecyclerView before initValue sets its adapter and
     * scroll listener, and only then does initServices request the first page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initServices()
    }

    override fun initView() {
        mRecyclerView = view?.findViewById(R.id.recyclerView_view)
    }

    override fun initValue() {
        mRecyclerView?.run {
            val linearLayoutManager = LinearLayoutManager(context)
            adapter = newRankFragmentAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object :
                    EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    // Called by the scroll listener as the list nears its end. It reuses the
                    // stored cursor, so each request continues from the previous response.
                    override fun onLoadMore(current_page: Int) {
                        if (isLastPage) return
                        callService(getServiceType(), getType().type)
                    }
                })
        }
    }

    override fun initServices() {
        callService(getServiceType(), getType().type)
    }

    /**
     * Sets the adapter's display type first (2 for WRITER_COIN, 0 for the others), then chooses
     * the endpoint. WRITER_COIN uses getTopCoinAuthor, while COIN and VIEW share
     * getRankingTopViewFilter with the best-seller or top-hit novel type. For example, VIEW with
     * the ONE_DAY subtype requests top-hit novels with period "daily".
     */
    fun callService(type: NewSeeAllPagerAdapter.MostRankType, subType: Int) {
        newRankFragmentAdapter.type =
            when(type) {
                NewSeeAllPagerAdapter.MostRankType.WRITER_COIN -> 2
                else -> 0
            }
        when (type) {
            NewSeeAllPagerAdapter.MostRankType.WRITER_COIN -> {
                val singleService = CatalogV2API.apiService.getTopCoinAuthor(getPeriod(subType), nxtLoadMore)
                catalogAPIService(singleService)
            }
            NewSeeAllPagerAdapter.MostRankType.COIN -> {
                catalogAPIService(CatalogV2API.apiService.getRankingTopViewFilter(NovelRankingType.BEST_SELLER.typeNovel, nxtLoadMore, groupId = null, period = getPeriod(subType), isEnd = null, isCoin = null))
            }
            NewSeeAllPagerAdapter.MostRankType.VIEW -> {
                catalogAPIService(CatalogV2API.apiService.getRankingTopViewFilter(NovelRankingType.TOP_HIT.typeNovel, nxtLoadMore, groupId = null, period = getPeriod(subType), isEnd = null, isCoin = null))
            }
        }
    }

    private fun catalogAPIService(single: Single<ApiResult<CategoryItemResult<TopStoryModel, CategoryNavLinkModel>>>) {
        // Adding the disposable to compositeDisposable when the request is subscribed lets the
        // base fragment's disposable container dispose requests that are still running.
        val singleSubscribe = single.doOnSubscribe { compositeDisposable.add(it) }
        singleSubscribe.subscribeWithResult { result ->
            when {
                // Only success is handled; a failed result leaves the cursor, the last-page flag
                // and the adapter as they were.
                result.isSuccess -> {
                    val categoryItemResult = result.getOrThrow().data
                    // The response must carry links; their next-page value becomes the cursor for
                    // the following load.
                    nxtLoadMore = categoryItemResult.links!!.nxtPage
                    isLastPage = nxtLoadMore.isNullOrEmpty()
                    // Each page's items go to the adapter with coin display turned on.
                    newRankFragmentAdapter.run {
                        setShowCoin(true)
                        setInfo(categoryItemResult.items)
                    }
                }
            }
        }
    }

    /**
     * Maps a RankType.type value to the period string the API expects. Any value other than
     * ALL_TIME, ONE_DAY or SEVEN_DAY, including an unknown one, yields "monthly".
     */
    private fun getPeriod(subType: Int): String {
        return when(subType){
            NewSeeAllPagerAdapter.RankType.ALL_TIME.type -> "alltime"
            NewSeeAllPagerAdapter.RankType.ONE_DAY.type -> "daily"
            NewSeeAllPagerAdapter.RankType.SEVEN_DAY.type -> "weekly"
            else -> "monthly"
        }
    }

}
