/*
 * Lets the user browse trending GIFs or search by keyword, and returns the tapped item to the
 * caller. The screen opens on a trending list. An IME search action resets paging and starts a
 * keyword search, and scrolling to the bottom asks for more pages with the stored keyword. The
 * scroll listener and the network callbacks share the paging state in mOffset, canLoadMore,
 * mKeyword and isShowTrending. canLoadMore acts as a lock, so only one search request is pending
 * at a time. Tapping an item sets RESULT_OK with the item under "gif_media" and finishes.
 */
package com.melnevex.lib.chatnovel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.melnevex.lib.chatnovel.adapter.GifSearchAdapter
import com.melnevex.lib.chatnovel.databinding.ActivityGifSearchBinding
import com.ixdarex.android.core.network.ApiClient
import com.ixdarex.android.core.response.impl.GifsResponse
import com.ixdarex.android.core.response.impl.TrendingGifResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GifSearchActivity : BaseActivity() {

    private val binding by lazy { ActivityGifSearchBinding.inflate(layoutInflater) }
    private val mAdapter = GifSearchAdapter()
    /**
     * True while the grid shows trending results, which stops the scroll listener from paging.
     */
    private var isShowTrending = false
    /**
     * Count of search results received so far, sent as the next request's offset. A value of 0
     * means the next response replaces the list.
     */
    private var mOffset = 0
    private var pastVisibleItems = 0
    /**
     * Cleared when a search request starts, and set again only when a full page of 25 arrives.
     * Short, empty or failed pages therefore end paging.
     */
    private var canLoadMore = true
    /**
     * Last searched keyword, which the scroll listener reuses for the next page.
     */
    private var mKeyword = ""

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }
        binding.imageViewDelete.setOnClickListener {
            binding.editTextSearch.text.clear()
        }
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the clear button only while there is text. INVISIBLE keeps the button's
                // layout space.
                binding.imageViewDelete.visibility =
                    if ((s != null && s.isNotEmpty())) View.VISIBLE else View.INVISIBLE
            }
        })
        binding.editTextSearch.setOnEditorActionListener { textView, id, _ ->
            var result = false
            when (id) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Resetting the offset and the lock first makes a new keyword start at page
                    // one and replace the grid.
                    mOffset = 0
                    canLoadMore = true
                    search(textView.text.toString())
                    result = true
                }
            }
            // Returning true consumes only the search action, so other IME actions fall through to
            // default handling.
            result
        }
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.itemAnimator = null
        // Lets items move between the two columns to fill gaps left by items of different heights.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        manager.invalidateSpanAssignments()
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page of search results when scrolled to the end
                if (!isShowTrending && dy > 0) {
                    val visibleItemCount = recyclerView.layoutManager?.childCount ?: 0
                    val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
                    val mLayoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                    val firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(null)
                    if (firstVisibleItems != null && firstVisibleItems.isNotEmpty()) {
                        // Only the first column's first visible position is used as the count of
                        // items scrolled past.
                        pastVisibleItems = firstVisibleItems[0]
                    }
                    // Example: with 6 children visible, a first visible position of 19 and 25
                    // items, 6 + 19 = 25 >= 25, so the next page is requested.
                    if (canLoadMore && visibleItemCount + pastVisibleItems >= totalItemCount) {
                        search(mKeyword)
                    }
                }
            }
        })
        showTrending()

        mAdapter.setOnItemClickListener { result, position ->
            val intent = Intent()
            intent.putExtra("gif_media", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun showTrending() {
        showLoadingDialog("Loading...")
        isShowTrending = true
        // Trending always asks for 25 items and fills the list once; it is never paged.
        val call: Call<TrendingGifResponse> = ApiClient.getInstance(this)
            .getTrending(
                ApiClient.getServiceIds(this),
                25,
                "",
                "basic",
                "all"
            )
        call.enqueue(object : Callback<TrendingGifResponse> {
            override fun onResponse(
                call: Call<TrendingGifResponse>,
                response: Response<TrendingGifResponse>
            ) {
                dismissLoadingDialog()
                // A missing body leaves the grid empty.
                mAdapter.setData(response.body()?.results ?: arrayListOf())
                mAdapter.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<TrendingGifResponse>, t: Throwable) {
                dismissLoadingDialog()
            }
        })
    }

    private fun search(keyword: String) {
        // An empty keyword returns before any state changes, so the trending flag stays as it was.
        if (keyword.isEmpty()) {
            return
        }
        isShowTrending = false
        // Blocks a second request while one is pending, and also after paging has ended.
        if (!canLoadMore) {
            return
        }
        canLoadMore = false
        mKeyword = keyword
        showLoadingDialog("Loading...")
        val call = ApiClient.getInstance(this)
            .search(
                ApiClient.getServiceIds(this),
                keyword,
                25,
                mOffset.toString(),
                "basic",
                "all"
            )
        call.enqueue(object : Callback<GifsResponse> {
            override fun onResponse(call: Call<GifsResponse>, response: Response<GifsResponse>) {
                dismissLoadingDialog()
                val listResult = response.body()?.results
                // An offset of 0 marks a fresh search: the results replace the list, and an empty
                // answer shows the no-result text. Later pages are appended, and an empty later
                // page changes nothing.
                if (mOffset == 0) {
                    if (listResult.isNullOrEmpty()) {
                        binding.textViewNoResult.visibility = View.VISIBLE
                        mAdapter.setData(arrayListOf())
                        mAdapter.notifyDataSetChanged()
                    } else {
                        binding.textViewNoResult.visibility = View.GONE
                        if (listResult != null) {
                            mAdapter.setData(listResult)
                            // Example: a first page of 25 sets mOffset to 25 and reopens paging,
                            // while a page of 10 leaves canLoadMore false.
                            mOffset += listResult.size
                            if (listResult.size == 25) {
                                canLoadMore = true
                            }
                        }
                    }
                } else {
                    if (!listResult.isNullOrEmpty()) {
                        binding.textViewNoResult.visibility = View.GONE
                        if (listResult != null) {
                            mAdapter.addData(listResult)
                            mOffset += listResult.size
                            if (listResult.size == 25) {
                                canLoadMore = true
                            }
                        }
                    }
                }
                hideKeyboard()
            }

            override fun onFailure(
                call: Call<GifsResponse>,
                t: Throwable
            ) {
                // canLoadMore stays false here, so scrolling stops requesting pages until a new
                // IME search resets it.
                dismissLoadingDialog()
            }
        })
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses a new View when nothing has focus, so the call still has a view to take a window
        // token from.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }
}
