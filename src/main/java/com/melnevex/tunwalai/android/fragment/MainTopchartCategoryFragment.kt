/*
 * Abstract fragment for a top-chart category screen: three sort tabs drive a child
 * TopChartTabSwitcherFragment, and category items are fetched in pages. onCreate reads the title,
 * default tab and story id from the arguments and takes the category id from the subclass.
 * onViewCreated installs the child fragment and tab listeners, then starts the first fetch.
 * onStart then clicks the default tab once. Fetched items build up in a list whose size is the
 * offset for the next request.
 */
package com.melnevex.tunwalai.android.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.CategoryModel
import com.melnevex.shared.models.CoreCategoryModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.MainTopchartCategoryFragmentBinding
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util

abstract class MainTopchartCategoryFragment : AnalyticFragment() {
    var mCurrentCategory: String = ""
    /**
     * Stays null until initValue creates it; its size is the offset sent with the next fetch.
     */
    private var mCategoryModelArrayList: ArrayList<CategoryModel>? = null
    private val mLoadMaxLength = 20
    private var mCurrentCategoryID = -1
    private lateinit var binding: MainTopchartCategoryFragmentBinding
    /**
     * Makes the default-tab click run only once per instance, so a later onStart keeps the tab the
     * user picked.
     */
    private var isChecked = false
    private var defaultTab = 0
    private var storyId: String? = null
    private var topchartTabSwitcherFragment: TopChartTabSwitcherFragment? = null
    /**
     * Subclasses supply the category; if it returns -1, fetchAPI sends no request.
     */
    abstract fun getCategoryID(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCurrentCategory = arguments?.getString(CATEGORY_TITLE_KEY) ?: ""
        defaultTab = arguments?.getInt(DEFAULT_TAB) ?: 0
        // A missing key becomes an empty string, so after onCreate storyId is never null and an
        // empty value selects the request without a story id.
        storyId = arguments?.getString("CATEGORY_STORY_ID_KEY") ?: ""
        mCurrentCategoryID = this.getCategoryID()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainTopchartCategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }

    /**
     * The spinner is shown only when the list is first created, and a fetch starts only while the
     * list is empty. A re-created view therefore refetches only if no items arrived yet.
     */
    open fun initValue() {
        if (mCategoryModelArrayList == null) {
            mCategoryModelArrayList = ArrayList()
            showLoading(true)
        }

        if ((mCategoryModelArrayList?.size ?: 0) <= 0) {
            fetchAPI()
        }
    }

    private fun selectTab(view: TextView) {
        view.setTextColor(Color.WHITE)
        view.setBackgroundColor(ContextCompat.getColor(requireActivity(), com.melnevex.shared.models.R.color.colorTunwalaiPrimary))
    }

    private fun unSelectTab(view: TextView) {
        view.setTextColor(ContextCompat.getColor(requireActivity(), com.melnevex.shared.models.R.color.colorTextBlackDayNight))
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun initView() {
        topchartTabSwitcherFragment = TopChartTabSwitcherFragment().apply {
            setCurrentCategory(mCurrentCategory)
        }
        childFragmentManager.beginTransaction().replace(com.melnevex.tunwalai.android.dev.ezy.R.id.root_content_fragment, topchartTabSwitcherFragment!!).commitAllowingStateLoss()
        // Each listener highlights its own tab, clears the other two and passes its index (0, 1 or
        // 2) to the switcher. These indices match the defaultTab values that checkDefaultTab
        // handles.
        binding.tabMostSupport?.setOnClickListener {
            selectTab(binding.tabMostSupport)
            unSelectTab(binding.tabMostView)
            unSelectTab(binding.tabLatestUpdate)
            topchartTabSwitcherFragment?.selectTypeTab(0)
        }
        binding.tabMostView?.setOnClickListener {
            selectTab(binding.tabMostView)
            unSelectTab(binding.tabMostSupport)
            unSelectTab(binding.tabLatestUpdate)
            topchartTabSwitcherFragment?.selectTypeTab(1)
        }
        binding.tabLatestUpdate?.setOnClickListener {
            selectTab(binding.tabLatestUpdate)
            unSelectTab(binding.tabMostView)
            unSelectTab(binding.tabMostSupport)
            topchartTabSwitcherFragment?.selectTypeTab(2)
        }
    }

    private fun fetchAPI() {
        val storyId = this.storyId ?: return
        // Offset is the count of items already loaded: after one full page of 20, the next request
        // asks for offset 20, limit 20.
        val offset = mCategoryModelArrayList?.size ?: return
        val limit = mLoadMaxLength
        if (mCurrentCategoryID == -1) return
        // Guests and locked users get the inactive category listing
        val singleObService = if (AppConfig.getInstance().userInfoModel == null || AppConfig.getInstance().userInfoModel?.isLock() == true) {
            CatalogV2API.getApiService().getInActiveCategoryItems(mCurrentCategoryID, offset, limit)
        } else if (!TextUtils.isEmpty(storyId)) {
            CatalogAPI.getApiService().getCategoryItems(mCurrentCategoryID, storyId, offset, limit)
        } else {
            CatalogAPI.getApiService().getCategoryItems(mCurrentCategoryID, offset, limit)
        }

        // The subscription is registered in compositeDisposable. The request runs on the IO
        // scheduler and the callbacks on the main scheduler, where they touch the binding.
        singleObService
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<CoreCategoryModel>() {
                    override fun onComplete(result: CoreCategoryModel) {
                        if (result.data.items != null) {
                            // Null items leave the list unchanged, so it stays empty and a later
                            // initValue fetches again.
                            mCategoryModelArrayList?.addAll(result.data.items)
                        }
                        // The spinner is hidden once the page arrives, even when it is empty.
                        showLoading(false)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // On failure the spinner is hidden and the error reported, while the list
                        // keeps whatever it held.
                        showLoading(false)
                        showErrorMessage(errorInfo)
                    }
                })
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            // The safe call skips the update when the binding has no progress bar.
            binding.progressbarLoading?.visibility = View.VISIBLE
        } else {
            binding.progressbarLoading?.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        if (!isChecked) {
            checkDefaultTab()
        }
    }

    private fun checkDefaultTab() {
        // Values 1 and 2 pick their tabs; 0 and any other value fall back to the first tab.
        when (defaultTab) {
            1 -> binding.tabMostView?.performClick()
            2 -> binding.tabLatestUpdate?.performClick()
            else -> binding.tabMostSupport?.performClick()
        }
        isChecked = true
    }

    /**
     * Any exception thrown while reporting is caught and printed, so it cannot escape the fetch
     * callback.
     */
    private fun showErrorMessage(info: ErrorInfo) {
        try {
            Util.showErrorMessage(info)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Argument keys read in onCreate; the story id uses its own literal key, which is not declared
     * here.
     */
    companion object {
        const val CATEGORY_TITLE_KEY = "CATEGORY_TITLE_KEY"
        const val DEFAULT_TAB = "DEFAULT_TAB"
    }
}
