/*
 * Shows a paged ranking list of category items in a RecyclerView and loads the next page as the
 * user scrolls. Subclasses supply the category id, and the fragment arguments pick the ranking
 * kind and rank type. onViewCreated runs initView, which binds the views and the scroll listener,
 * then initValue, which builds the adapter and starts the first load. fetchAPI picks the locked or
 * unlocked endpoint. Each result is appended to mCategoryModelArrayList, which is both the
 * adapter's data and the offset for the next page.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.CategoryModel
import com.melnevex.shared.models.CoreCategoryModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.adapter.TopchartAdapter
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util

import io.reactivex.Single

import com.melnevex.tunwalai.android.dev.ezy.R

abstract class MainTopChartFragment : AnalyticFragment() {

    internal var mCurrentCategory: String? = ""
    private var mCurrentDurationType: String? = ""
    /**
     * The value -1 means no category is known, and fetchAPI then does nothing.
     */
    private var mCurrentCategoryID = -1
    /**
     * Page size: each request asks for at most 20 items, starting at the current list size.
     */
    private val mLoadMaxLength = 20
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: TopchartAdapter? = null
    private var mProgressBar: ProgressBar? = null
    /**
     * Stays null until the first initValue. Because it is a fragment field, it outlives a
     * recreated view, so initValue can reuse items that are already loaded.
     */
    private var mCategoryModelArrayList: ArrayList<CategoryModel>? = null
    /**
     * Holds one of the TYPE_ constants and selects the endpoint in requestCategoryService. It
     * defaults to 0, which is TYPE_MOST_SUPPORT.
     */
    private var mType: Int = 0
    private var mRankType: String? = null


    abstract fun getCategoryID(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCurrentCategory = arguments?.getString(CATEGORY_TITLE_KEY) ?: ""
        mCurrentDurationType = arguments?.getString(CATEGORY_TITLE_KEY) ?: ""
        mRankType = arguments?.getString(RANK_TYPE) ?: ""
        mType = arguments?.getInt(TYPE_KEY) ?: 0

        // Computed once here, but requestCategoryService calls getCategoryID() again to build its
        // string id.
        mCurrentCategoryID = getCategoryID()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.nav_category_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }

    /**
     * Only the first call creates the list and shows the spinner. Each view creation builds a new
     * adapter over the same list. It fetches only when the list is empty, so returning with 40
     * items keeps them without a new request.
     */
    private fun initValue() {
        if (mCategoryModelArrayList == null) {
            mCategoryModelArrayList = ArrayList()
            showLoading(true)
        }
        mAdapter = TopchartAdapter(requireActivity(), mCategoryModelArrayList).apply {
            setType(mType)
        }
        // setIsSevenDay is called only when the rank type is exactly "hits".
        if (mRankType=="hits") {
            mAdapter?.setIsSevenDay()
        }
        mRecyclerView?.adapter = mAdapter
        if ((mCategoryModelArrayList?.size
                ?: 0) <= 0
        ) {
            fetchAPI()
        }

        notifyAdapter()

    }

    /**
     * Must run before initValue, which needs mRecyclerView and mProgressBar. Clearing the scroll
     * listeners first leaves a single endless listener on the list.
     */
    private fun initView() {
        mRecyclerView = view?.findViewById<View>(R.id.recycler_view_nav_catalog) as RecyclerView
        mProgressBar = view?.findViewById<View>(R.id.progressbar_loading) as ProgressBar
        val layoutManager = LinearLayoutManager(activity)
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.clearOnScrollListeners()
        mRecyclerView?.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
            // Each page request from scrolling goes through fetchAPI, so paging uses the same
            // list-size offset as the first load.
            override fun onLoadMore(currentPage: Int) {
                fetchAPI()
            }
        })
    }

    /**
     * A missing user info or a locked user sends the request to the inactive-items endpoint. Any
     * other user gets the ranked endpoint.
     */
    fun fetchAPI() {

        if (mCurrentCategoryID == -1) {
            return
        }

        val userInfo = AppConfig.getInstance().userInfoModel
        if (userInfo == null || userInfo.isLock) {
            fetchInactive()
        } else {
            requestCategoryService()

        }
    }

    private fun requestCategoryService() {

        val categoryID = getCategoryID().toString()


        // Returns without a request if the rank type is null. onCreate sets it to at least "", so
        // this needs a later change to the field.
        val rankType = mRankType ?: return

        // For example, after two full pages the size is 40, so the next request starts at 40 and
        // asks for 20 items.
        val startIndex = mCategoryModelArrayList?.size ?: return

        // Type 1 uses the view ranking and type 2 the last-update ranking, which takes no rank
        // type. Any other value uses the support ranking.
        val apiSingle: Single<CoreCategoryModel> = when (mType) {
            TYPE_MOST_VIEW -> CatalogAPI.getApiService().getTopViewCategoryItems(
                categoryID,
                startIndex,
                mLoadMaxLength,
                rankType,
                1
            )
            TYPE_MOST_LAST_UPDATE -> CatalogAPI.getApiService().getTopUpdateCategoryItems(
                categoryID,
                startIndex,
                mLoadMaxLength,
                1
            )
            else -> CatalogAPI.getApiService().getTopSupportCategoryItems(
                categoryID,
                startIndex,
                mLoadMaxLength,
                rankType,
                1
            )
        }


        // Registering the disposable on subscribe ties the request to compositeDisposable. The
        // work runs on the io scheduler, and the callbacks run on the main scheduler because they
        // touch views.
        apiSingle.doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreCategoryModel>(null) {
                override fun onComplete(result: CoreCategoryModel) {
                    // When items is null, the list, the adapter and the spinner are all left as
                    // they were.
                    if (result.data.items != null) {
                        mCategoryModelArrayList?.addAll(result.data.items)
                        mAdapter?.setList(mCategoryModelArrayList!!)
                        showLoading(false)
                        if ((mCategoryModelArrayList?.size ?: 0) > 0) {
                            notifyAdapter()
                        }
                    }
                }

                // The list is unchanged on error, so the next scroll retries from the same offset.
                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    Util.showErrorMessage(errorInfo)
                }
            })
    }


    /**
     * Handles results the same way as requestCategoryService, but sends the numeric category id
     * with no rank type or ranking kind.
     */
    private fun fetchInactive() {

        val startIndex = mCategoryModelArrayList?.size ?: return
        CatalogV2API.getApiService().getInActiveCategoryItems(
            mCurrentCategoryID,
            startIndex,
            mLoadMaxLength
        ).doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreCategoryModel>(null) {
                override fun onComplete(result: CoreCategoryModel) {

                    if (result.data.items != null) {
                        mCategoryModelArrayList?.addAll(result.data.items)
                        mAdapter?.setList(mCategoryModelArrayList!!)
                        showLoading(false)
                        if ((mCategoryModelArrayList?.size ?: 0) > 0) {
                            notifyAdapter()
                        }
                    }

                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    Util.showErrorMessage(errorInfo)
                }
            })
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            mProgressBar?.visibility = View.VISIBLE
        } else {
            mProgressBar?.visibility = View.GONE
        }
    }

    /**
     * Posts notifyDataSetChanged to the UI thread. If the fragment has no activity, the ?. call
     * skips the update. Exceptions from the notify itself are printed. The NullPointerException
     * branch logs to Crashlytics whether the activity or the adapter was null.
     */
    private fun notifyAdapter() {
        try {
            activity?.runOnUiThread {
                try {
                    mAdapter?.notifyDataSetChanged()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: NullPointerException) {
            if (activity == null) {
                FirebaseCrashlytics.getInstance().log("MainCategoryFragment : getActivity() == null")
            } else if (mAdapter == null) {
                FirebaseCrashlytics.getInstance().log("MainCategoryFragment : mAdapter == null")
            }
        }

    }

    override fun onStart() {
        super.onStart()
    }

    companion object {

        const val CATEGORY_TITLE_KEY = "CATEGORY_TITLE_KEY"
        const val RANK_TYPE = "RANK_TYPE"
        const val TYPE_KEY = "TYPE_KEY"

        /**
         * These are the values read from the TYPE_KEY argument into mType.
         */
        const val TYPE_MOST_SUPPORT = 0
        const val TYPE_MOST_VIEW = 1
        const val TYPE_MOST_LAST_UPDATE = 2
    }
}
