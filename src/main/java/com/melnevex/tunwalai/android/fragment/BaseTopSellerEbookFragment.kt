/*
 * Shows a paged list of top-selling items for one time period, picked by the title handed to
 * newInstance. onCreate turns that title into a period code. onViewCreated wires the RecyclerView
 * and an endless-scroll listener, and both the first load and later scrolls go through
 * callServiceAuthorTopSeller. That method asks EbookWriterAPI for TAKE_LENGTH items past
 * mSkipCount. The canLoadMore flag blocks a new request while one is running or once the last page
 * has arrived.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.CoreTopStoryModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.TopStoryModel
import com.melnevex.tunwalai.android.adapter.home.NewSeeAllRankAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentBaseTopSellerEbookBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener

import java.util.ArrayList

class BaseTopSellerEbookFragment : BaseFragment() {

    /**
     * Read lazily from the fragment arguments; it is null if the fragment was built without
     * newInstance.
     */
    private val mTitle: String? by lazy {
        arguments?.getString(PAGE_TITLE)
    }

    private val binding: FragmentBaseTopSellerEbookBinding by FragmentViewBindingDelegate(
            FragmentBaseTopSellerEbookBinding::bind
    )

    /**
     * mPage is the period code sent to the API, and mSkipCount counts the items received so far,
     * used as the request offset.
     */
    var mPage = 0
    var mSkipCount = 0
    /**
     * Serves both as the in-flight guard and as the end-of-data marker.
     */
    private var canLoadMore = true
    private var adapter = NewSeeAllRankAdapter()

    companion object {
        private const val PAGE_TITLE = "title"
        private const val TAKE_LENGTH = 20
        // The title goes into the arguments Bundle, so mTitle can still read it after the system
        // recreates the fragment.
        fun newInstance(title: String): Fragment {
            val fragment = BaseTopSellerEbookFragment()
            val bundle = Bundle()
            bundle.putString(PAGE_TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceData: Bundle?) {
        super.onCreate(savedInstanceData)
        // Matches against localized string resources, so the title must equal one of them exactly;
        // a null or unmatched title falls through to 0.
        mPage = when (mTitle) {
            getString(R.string.text_ebook_filter_day) -> {
                1
            }
            getString(R.string.text_ebook_filter_week) -> {
                2
            }
            getString(R.string.text_ebook_filter_month) -> {
                3
            }
            else -> 0
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceData: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_base_top_seller_ebook, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceData: Bundle?) {
        super.onViewCreated(view, savedInstanceData)
        initInstance()
    }

    private fun initInstance() {
        val mLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = adapter
        // Scroll-triggered loads reuse the same method, and its canLoadMore check stops
        // overlapping requests.
        binding.recyclerView.addOnScrollListener(object :
                EndlessRecyclerOnScrollListener(mLayoutManager) {
            override fun onLoadMore(page: Int) {
                callServiceAuthorTopSeller()
            }
        })
        callServiceAuthorTopSeller()

    }

    fun callServiceAuthorTopSeller() {
        if (canLoadMore) {
            // Cleared before the call so repeated scroll triggers do nothing until onComplete or
            // onError runs.
            canLoadMore = false
            binding.progressBar.visibility = View.VISIBLE
            EbookWriterAPI.getInstance().getAuthorTopSeller(
                    mPage,
                    TAKE_LENGTH,
                    mSkipCount,
                    object : IRequestListener<CoreTopStoryModel> {
                        override fun onComplete(result: CoreTopStoryModel) {
                            binding.progressBar.visibility = View.GONE
                            val items: ArrayList<TopStoryModel>? = result.data?.items
                            // A full page keeps loading enabled. For example, 20 items give true
                            // and mSkipCount 20; a following page of 7 gives false and 27, so
                            // later scrolls fetch nothing.
                            canLoadMore = (items?.size ?: 0) == TAKE_LENGTH //Ready to load more
                            mSkipCount += (items?.size ?: 0)
                            adapter.run {
                                type = 2
                                setShowCoin(false)
                                setInfo(
                                        items
                                                ?: ArrayList()
                                )
                                notifyDataSetChanged()
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            binding.progressBar.visibility = View.GONE
                            // Restoring the flag lets the next scroll retry with the unchanged
                            // mSkipCount.
                            canLoadMore = true
                        }
                    }
            )
        }
    }
}
