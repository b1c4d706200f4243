/*
 * Shows a paged follow list for the user id passed in the launch intent. Subclasses supply the
 * title, the empty-list text and the request. Each request uses the adapter's item count as offset
 * and 20 as limit. A full page enables the next load, which the endless scroll listener triggers,
 * and swipe-to-refresh clears the list and starts again from offset 0.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserFollowModel
import com.melnevex.tunwalai.android.adapter.UserFollowAdapter
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityFollowBinding
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.Single

abstract class BaseUserFollowActivity : BaseActivity() {

    companion object {
        const val USER_FOLLOW_ID_KEY = "USER_FOLLOW_ID_KEY"
    }

    private lateinit var binding: ActivityFollowBinding
    /**
     * This flag is set after each successful page, and is true only when that page came back full.
     */
    private var canLoadMore = false
    private val mLoadMaxLength = 20
    private val adapter: UserFollowAdapter by lazy(LazyThreadSafetyMode.NONE) { UserFollowAdapter() }
    /**
     * A missing extra becomes an empty string, which makes onCreate return before any list setup.
     */
    private val mUserID: String by lazy { intent?.getStringExtra(USER_FOLLOW_ID_KEY) ?: "" }

    abstract fun getToolbarTitle(): String

    abstract fun getEmptyListText(): String

    private val linearLayoutManager = LinearLayoutManager(this)

    private val endlessRecyclerOnScrollListener =
            object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
                override fun onLoadMore(page: Int) {
                    // The page number is ignored, since the offset comes from the adapter's item
                    // count.
                    if (canLoadMore) this@BaseUserFollowActivity.fetchAPI()
                }
            }

    abstract fun getFollowRequest(
            userId: String?,
            offset: Int,
            limit: Int = 20
    ): Single<ApiResult<ItemResult<UserFollowModel>>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (TextUtils.isEmpty(mUserID)) return

        initView()
        initValue()
    }

    override fun initView() {
    }

    override fun initValue() {
        supportActionBar?.title = getToolbarTitle()
        binding.emptyView.title = getEmptyListText()

        // The spinner shows only for a first load; with items already present, nothing is fetched
        // here either.
        if (adapter.itemCount == 0) binding.swipeRefreshLayout.isRefreshing = true

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Emptying the adapter makes the next fetch start at offset 0, and resetting the
            // listener's remembered count lets endless scrolling fire again.
            adapter.clear()
            endlessRecyclerOnScrollListener.resetPreviousItemCount()
            fetchAPI()
        }

        binding.recyclerViewFollowList.layoutManager = linearLayoutManager
        // This keeps repeated initValue calls from registering the scroll listener twice.
        binding.recyclerViewFollowList.clearOnScrollListeners()
        binding.recyclerViewFollowList.addOnScrollListener(endlessRecyclerOnScrollListener)
        binding.recyclerViewFollowList.adapter = adapter
        if (adapter.itemCount == 0) fetchAPI()
    }

    private fun fetchAPI() {
        // With 40 rows shown, the request asks for items from offset 40, at most 20 of them.
        getFollowRequest(
                mUserID,
                adapter.itemCount,
                mLoadMaxLength
        )
                .map { items -> items.data.items }
                .doOnSubscribe { d -> compositeDisposable.add(d) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<List<UserFollowModel>>() {
                    override fun onComplete(result: List<UserFollowModel>) {
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.emptyView.visibility =
                                if (adapter.itemCount == 0 && result.isEmpty()) View.VISIBLE else View.GONE
                        // Exactly 20 results means more may exist; 19 or 0 results switch scroll
                        // loading off.
                        canLoadMore = result.size == mLoadMaxLength
                        adapter.submitList(result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.swipeRefreshLayout.isRefreshing = false
                        // On failure, canLoadMore keeps its previous value, and the empty view
                        // shows only if nothing is loaded yet.
                        binding.emptyView.visibility =
                                if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                        Util.showErrorMessage(errorInfo)
                    }
                })
    }

}
