/*
 * Loads a category's items page by page from the catalog API into a CategoryAdapter shown in a
 * RecyclerView, and subclasses supply the category id and story id. After the view is created,
 * initView attaches an endless-scroll listener and initValue binds the adapter, fetching the first
 * page only when the adapter is empty. Each fetchAPI call uses the adapter's current item count as
 * the skip offset and asks for MAX_LENGTH items, choosing the endpoint from the user's state.
 * Results are appended on the main thread. The canLoadMore and isFinish flags are shared by the
 * scroll callback and the response handlers, and they stop paging after a short page or an error.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.shared.models.CoreCategoryModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.adapter.CategoryAdapter
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.NavCategoryFragmentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.category.CategoryViewModel
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Single
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class MainCategoryFragment : AnalyticFragment() {

    companion object {
        /**
         * Page size sent as the limit on every category request.
         */
        private const val MAX_LENGTH = 20
    }

    /**
     * Set only by onError, and once true the scroll listener no longer calls fetchAPI.
     */
    private var isFinish: Boolean = false
    private var isVip = false
    /**
     * Cleared by a page shorter than 20 items or by an error, and fetchAPI requests nothing while
     * it is false.
     */
    private var canLoadMore = true

    /**
     * The adapter belongs to the fragment rather than to its view, so its items survive view
     * recreation and initValue then skips the first fetch.
     */
    private val categoryListAdapter by lazy { CategoryAdapter() }

    /**
     * Resolved by Koin's sharedViewModel, and it supplies the source and amplitudeBundle that the
     * adapter is given.
     */
    private val categoryViewModel: CategoryViewModel by sharedViewModel()
    private val binding: NavCategoryFragmentBinding by FragmentViewBindingDelegate(NavCategoryFragmentBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.nav_category_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first, so the scroll listener is in place before initValue may start the
        // first request.
        initView()
        initValue()
    }

    internal open fun initValue() {
        categoryListAdapter.source = categoryViewModel.source
        categoryListAdapter.amplitudeBundle = categoryViewModel.amplitudeBundle

        binding.recyclerViewNavCatalog.adapter = categoryListAdapter

        // The adapter is empty only before the first page has arrived, so a recreated view reuses
        // the items already loaded instead of requesting them again.
        if (categoryListAdapter.itemCount == 0) {
            fetchAPI()
            showLoading(true)
        }
    }

    private fun initView() {
        // Clearing first means only this one endless listener can trigger fetches from scrolling.
        binding.recyclerViewNavCatalog.clearOnScrollListeners()
        binding.recyclerViewNavCatalog.addOnScrollListener(object : EndlessRecyclerOnScrollListener(binding.recyclerViewNavCatalog.layoutManager) {
            override fun onLoadMore(current_page: Int) {
                if (!isFinish) {
                    fetchAPI()
                }
            }
        })
    }

    private fun fetchAPI() {
        // The offset equals the number of items already shown; for example, after two full pages
        // of 20 the skip is 40.
        val skip = categoryListAdapter.items.size
        // A categoryID of -1 means no request is made at all.
        if (categoryID != -1 && canLoadMore) {
            val observer: TunwalaiSingleObserverExperiment<CoreCategoryModel> =
                object : TunwalaiSingleObserverExperiment<CoreCategoryModel>() {
                    override fun onComplete(result: CoreCategoryModel) {
                        showLoading(false)

                        categoryListAdapter.addList(result.data.items)
                        // A full page of 20 keeps paging on, while a page of 13 marks the last
                        // page and turns it off.
                        canLoadMore = result.data.items.size >= 20
                    }

                    override fun onError(message: ErrorInfo) {
                        isFinish = true
                        canLoadMore = false

                        showErrorMessage(message)
                    }
                }

            val singleAPI: Single<CoreCategoryModel> =
                if (AppConfig.getInstance().getUserInfoModel() == null || AppConfig.getInstance().getUserInfoModel().isLock) {
                    CatalogV2API.apiService
                        .getInActiveCategoryItems(categoryID, skip, MAX_LENGTH)
                } else {
                    // A non-empty storyId selects the overload that filters by that story.
                    if (!TextUtils.isEmpty(storyId)) {
                        CatalogAPI.apiService
                            .getCategoryItems(categoryID, storyId, skip, MAX_LENGTH)
                    } else {
                        CatalogAPI.apiService
                            .getCategoryItems(categoryID, skip, MAX_LENGTH)
                    }
                }

            // The subscription is registered in compositeDisposable so it can be disposed with the
            // fragment's other subscriptions; the request runs on the io scheduler and the
            // callbacks run on the main scheduler because they touch views and the adapter.
            singleAPI
                .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(observer)
        }
    }

    abstract val categoryID: Int

    abstract val storyId: String

    private fun showLoading(isLoading: Boolean) {
        if (isLoading)
            binding.progressbarLoading.visibility = View.VISIBLE
        else
            binding.progressbarLoading.visibility = View.GONE
    }

    private fun showErrorMessage(message: ErrorInfo) {
    }
}
