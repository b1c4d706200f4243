/*
 * Shows the ebooks of one story in a three-column grid, loading TAKE_LENGTH items per request. The
 * story id and name come from the intent. A missing id shows an error toast and closes the
 * activity before the list is set up. fetchEbookList requests from offset mStart, replaces the
 * adapter data on the first page and appends after that. canLoadMore turns false once a non-empty
 * page comes back shorter than a full page.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.util.TypedValue
import android.widget.Toast
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.tunwalai.android.adapter.EbookStoryListAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookStoryPromotionListBinding
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.UserStorage

class EbookStoryListActivity : BaseActivity() {

    private lateinit var binding: ActivityEbookStoryPromotionListBinding
    private var mStoryId: String? = null
    private var mStoryName: String? = ""
    /**
     * Holds only the most recent page, overwritten on every response, not the whole list shown.
     */
    private var mEbookList: MutableList<EbookInStoryInfo>? = null
    private var mStart: Int = 0
    internal val mAdapter = EbookStoryListAdapter()
    private var canLoadMore: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookStoryPromotionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The name falls back to empty, while the id stays null when absent, which initValue
        // treats as an error.
        mStoryName = intent?.getStringExtra(KEY_STORY_NAME) ?: ""
        mStoryId = intent?.getStringExtra(KEY_STORY_ID)
        initValue()
    }

    override fun initView() {

    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }
        binding.textViewToolbarTitle.text = (mStoryName ?: "")
        // The title shrinks between 26 sp and 17 sp in 1 sp steps so that long story names fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.textViewToolbarTitle,
            17,
            26,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
        // The early return skips the layout manager, adapter and scroll listener setup, so nothing
        // more runs on a closing activity.
        if (mStoryId == null) {
            Toast.makeText(Contextor.getInstance().context, "เกิดข้อผิดพลาด", Toast.LENGTH_SHORT).show()
            finish()
            return
        } else {
            // mStart is still 0 here, so this response replaces the adapter data.
            fetchEbookList()
        }
        val layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(current_page: Int) {
                // Skips scroll callbacks that arrive before any item has loaded, so the first
                // request is the only one until data shows.
                if (mAdapter.itemCount != 0) {
                    fetchEbookList()
                }
            }
        })
    }

    /**
     * Service
     */
    internal fun fetchEbookList() {
        // canLoadMore changes only in onComplete. It records whether the last non-empty page was
        // full, not whether a request is pending.
        if (!canLoadMore) return
        // The story id string and the stored user id are passed as Ints, with 0 used when the user
        // id is null. Offset comes before page size in this call.
        EbookWriterAPI.getInstance().getEbookInStory(
            mStoryId?.toInt() ?: 0,
            UserStorage.getMelnevexId()?.toInt() ?: 0,
            mStart,
            TAKE_LENGTH,
            object : IRequestListener<BaseEbookInStoryList> {
                override fun onError(errorInfo: ErrorInfo) {
                    // mStart and canLoadMore are untouched, so the next load-more scroll retries
                    // the same offset.
                    Toast.makeText(Contextor.getInstance().context, "เกิดข้อผิดพลาด", Toast.LENGTH_SHORT).show()
                }

                override fun onComplete(result: BaseEbookInStoryList) {
                    mEbookList =
                        result.data?.items?.toMutableList()
                    if (mEbookList != null) {
                        // A null or empty page changes nothing: the adapter, mStart and
                        // canLoadMore keep their values.
                        if (mEbookList?.size ?: 0 > 0) {
                            if (mStart == 0) {
                                mAdapter.setData(mEbookList ?: arrayListOf())
                            } else {
                                mAdapter.addData(mEbookList ?: arrayListOf())
                            }
                            canLoadMore = (mEbookList?.size ?: 0 == TAKE_LENGTH)
                            // Advances by the page size, not by the count received. For example, a
                            // page of 20 gives mStart 20 and keeps loading, while a page of 5
                            // gives mStart 40 but sets canLoadMore false, so no further request is
                            // sent.
                            mStart += TAKE_LENGTH
                        }
                    }
                }
            },
        )
    }

    override fun getScreenName(): String = "EbookStoryListActivity"

    companion object {
        /**
         * Page size sent to the API, and also the full-page size that keeps paging enabled.
         */
        const val TAKE_LENGTH: Int = 20
        const val KEY_STORY_ID = "key_story_id"
        const val KEY_STORY_NAME = "key_story_name"
    }
}
