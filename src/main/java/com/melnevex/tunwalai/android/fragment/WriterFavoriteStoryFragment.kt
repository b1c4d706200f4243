/*
 * Lists a profile's favorites in a RecyclerView and fetches them page by page from CatalogAPI.
 * initValue sets up the list, adds an endless-scroll listener whose onLoadMore calls fetchAPI, and
 * fetches once if the adapter is empty. fetchAPI reads the inherited canLoadMore, profileID and
 * current list size, then runs the request on the io scheduler. It hands the response to the
 * parent's fillData on the main scheduler. updateList copies a received list into mCategoryList
 * and passes it to CategoryAdapter, and showLoading toggles the progress bar.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.CategoryModel
import com.melnevex.shared.models.CoreCategoryModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.adapter.CategoryAdapter
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.FragmentWriterFavoriteBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.Util

class WriterFavoriteStoryFragment : FavoriteStoryFragment() {

    private var mCategoryList: ArrayList<CategoryModel>? = ArrayList()
    private val binding by FragmentViewBindingDelegate(FragmentWriterFavoriteBinding::bind)
    /**
     * Created lazily and kept by the fragment, so loaded items outlive a recreated view.
     */
    private val mCategoryAdapter by lazy { CategoryAdapter() }

    companion object {
        /**
         * Builds the fragment with bundle set as its arguments.
         */
        fun newInstance(bundle: Bundle): WriterFavoriteStoryFragment {
            val fragment = WriterFavoriteStoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_writer_favorite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    private fun initValue() {
        val linearLayout = LinearLayoutManager(activity)
        binding.recycleViewFavorite.layoutManager = linearLayout
        binding.recycleViewFavorite.adapter = mCategoryAdapter
        // Removes earlier listeners so that only this listener calls fetchAPI when the list
        // scrolls.
        binding.recycleViewFavorite.clearOnScrollListeners()
        binding.recycleViewFavorite.addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayout) {
            override fun onLoadMore(currentPage: Int) {
                fetchAPI()
            }
        })
        // Requests the first page only when nothing is shown, so a view rebuilt over loaded items
        // does not fetch again.
        if (mCategoryAdapter.items.isEmpty()) {
            fetchAPI()
        }
    }

    override fun fetchAPI() {
        if (!canLoadMore) return
        showLoading(true)
        val profileId = profileID ?: return

        // The offset is the size of the inherited mCategoryModelArrayList, so with 20 items loaded
        // the next page starts at index 20. A null list stops the fetch.
        val offset = mCategoryModelArrayList?.size ?: return
        val limit = MAX_LENGTH
        // doOnSubscribe adds the subscription to compositeDisposable, and the result is delivered
        // on the main scheduler, where the views are updated.
        CatalogAPI.getApiService().getProfileFavorite(profileId, offset, limit)
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreCategoryModel>(null) {
                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    Util.showErrorMessage(errorInfo)
                }

                override fun onComplete(data: CoreCategoryModel) {
                    showLoading(false)
                    fillData(ApiResult(data = data.data))
                }
            })
    }

    /**
     * Replaces the adapter's contents with list rather than appending to them. A null list leaves
     * the display unchanged.
     */
    override fun updateList(list: ArrayList<CategoryModel>?) {
        if (list == null) {
            return
        }
        mCategoryList?.clear()
        mCategoryList?.addAll(list)

        mCategoryAdapter.setList(mCategoryList ?: ArrayList())
    }

    override fun showLoading(isLoading: Boolean) {
        binding.progressbarLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
