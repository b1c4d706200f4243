/*
 * Lists a writer's published ebooks in a grid, fetching them page by page from EbookWriterAPI.
 * initValue sets up the grid and requests the first page; afterward EbookStoryScrollListener calls
 * callServiceGetUserPublishedEbook again while canLoadMore is true. skipCount and the loaded item
 * list persist across these calls, and each result advances the offset and appends to the list
 * given to the adapter.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.adapter.ProfileEbookStoryListAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityWriterEbookStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

class WriterEbookStoryActivity : BaseActivity() {

    private var skipCount = 0
    private var mWriterId: String? = "0"
    /**
     * Declared before the adapter so that it is already assigned when it is passed to the
     * adapter's constructor, since property initializers run in order.
     */
    private var mEbookStoryData: MutableList<EbookCategoryInfo>? = ArrayList()
    private val profileEbookStoryListAdapter = ProfileEbookStoryListAdapter(
        mEbookStoryData,
        AmplitudeTrackingController.EventSource.USER_PROFILE
    )
    /**
     * Read by EbookStoryScrollListener; it turns false once a page comes back with fewer than
     * TAKE_LENGTH items.
     */
    var canLoadMore = true

    private val binding by lazy {
        ActivityWriterEbookStoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        intent?.apply {
            mWriterId = getStringExtra(WRITER_ID) ?: "0"
        }
        initView()
        initValue()
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun initView() {
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener { finish() }

        val columns = if (resources.getBoolean(R.bool.isLargeScreen)) 4 else 3

        val layoutManager = GridLayoutManager(this, columns)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = profileEbookStoryListAdapter
        binding.recyclerView.addOnScrollListener(EbookStoryScrollListener(layoutManager, this))

        callServiceGetUserPublishedEbook()
    }

    internal fun callServiceGetUserPublishedEbook() {
        binding.progressBar.visibility = View.VISIBLE
        // The writer id must parse as a decimal integer; a null or empty id falls back to 0.
        EbookWriterAPI.getInstance().getUserPublishedEbooks(Integer.parseInt(if (mWriterId.isNullOrEmpty()) "0" else mWriterId!!),
            TAKE_LENGTH, skipCount, object :
                IRequestListener<BaseEbookCategoryInfo> {
                override fun onComplete(result: BaseEbookCategoryInfo) {
                    binding.progressBar.visibility = View.GONE
                    // A full page means more may follow: a page of 15 items keeps canLoadMore true
                    // and moves skipCount from 0 to 15, and a following page of 7 sets it false
                    // and skipCount to 22. Null data or items count as zero.
                    canLoadMore = (result.data?.items?.size ?: 0) == TAKE_LENGTH
                    skipCount += result.data?.items?.size ?: 0
                    mEbookStoryData?.addAll(result.data?.items ?: ArrayList())
                    profileEbookStoryListAdapter.notifyDataSetChanged()
                }

                // On error canLoadMore and skipCount stay unchanged, so a later scroll retries the
                // same offset.
                override fun onError(errorInfo: ErrorInfo) {
                    binding.progressBar.visibility = View.GONE
                }
            })
    }

    companion object {
        const val WRITER_ID = "writer_id"
        const val TAKE_LENGTH = 15
    }
}
