/*
 * Shows a paged list of ebooks for one category, with the category id and a title taken from the
 * intent. onCreate inflates the binding, then initView sets the adapter's tracking source, and
 * initValue wires the back button, title, adapter and endless-scroll listener before it requests
 * the first page. All requests go through callServiceEbookGroupCategory. It uses canLoadMore to
 * mark both the end of the list and a request in flight, and mSkip as the offset. The first page
 * replaces the adapter data and later pages append to it.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.tunwalai.android.adapter.ebookcategory.EBookCategoryListAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookAllBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener

class EbookAllListActivity : BaseActivity() {

    private lateinit var binding: ActivityEbookAllBinding
    private var mSkip: Int = 0
    /**
     * Lazy, so the intent is read on first use; a missing extra gives category id 0.
     */
    private val mId: Int by lazy {
        intent?.getIntExtra(KEY_ID, 0) ?: 0
    }
    /**
     * Falls back to a fixed string when no title extra is passed; getScreenName formats this same
     * value.
     */
    private val mTitle: String by lazy {
        intent?.getStringExtra(KEY_TITLE) ?: "อีบุ๊ก"
    }

    private var canLoadMore: Boolean = true

    private val ebookCategoryItemAdapter: EBookCategoryListAdapter = EBookCategoryListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        // Events from this adapter are tagged as coming from the category list.
        ebookCategoryItemAdapter.source = AmplitudeTrackingController.EventSource.CATEGORY_LIST
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }
        binding.textViewTitle.text = mTitle
        binding.recyclerView.adapter = ebookCategoryItemAdapter

        // The listener is given whatever layout manager the RecyclerView already has; this file
        // sets none. The current_page argument is ignored, because paging is driven by mSkip.
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(binding.recyclerView.layoutManager) {
            override fun onLoadMore(current_page: Int) {
                callServiceEbookGroupCategory(true)
            }
        })

        // Default isAdded = false, so the first response replaces any adapter data instead of
        // appending.
        callServiceEbookGroupCategory()
    }

    override fun getScreenName(): String = String.format(GATrackingController.SCREEN_NAME.EBOOK_CATEGORY.screenName, mTitle)

    /** Service **/
    private fun callServiceEbookGroupCategory(isAdded: Boolean = false) {
        // canLoadMore also stops overlapping requests. It is cleared before the call, so scroll
        // callbacks that fire while a request is pending do nothing. onError sets it back, so a
        // later scroll can request the page again.
        if (canLoadMore) {
            this.canLoadMore = false
            binding.progressBar.visibility = View.VISIBLE
            EbookWriterAPI.getInstance().getEbookCategoryFromId(
                mId,
                TAKE_LENGTH,
                mSkip,
                object : IRequestListener<BaseEbookCategoryInfo> {
                    override fun onComplete(result: BaseEbookCategoryInfo) {
                        binding.progressBar.visibility = View.GONE
                        val items = result.data?.items
                        val size = items?.size ?: 0
                        // A full page keeps paging on. For example, 10 items leaves canLoadMore
                        // true, 7 items sets it false for good, and null items count as 0 and also
                        // stop paging.
                        this@EbookAllListActivity.canLoadMore = size == TAKE_LENGTH
                        // Advances by the count actually received, so mSkip goes 0, 10, 20 across
                        // full pages.
                        mSkip += size
                        if (isAdded) {
                            ebookCategoryItemAdapter.addData(items ?: arrayListOf())
                        } else {
                            ebookCategoryItemAdapter.setData(items ?: arrayListOf())
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.progressBar.visibility = View.GONE
                        // mSkip is left unchanged, so the next scroll asks for the same offset
                        // again.
                        this@EbookAllListActivity.canLoadMore = true
                    }

                },
            )
        }
    }

    companion object {
        /**
         * Page size sent to the API, and also the threshold that decides whether another page may
         * exist.
         */
        private const val TAKE_LENGTH = 10
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
    }
}
