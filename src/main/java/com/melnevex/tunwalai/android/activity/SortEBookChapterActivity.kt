/*
 * Lets the user reorder an ebook's chapters by dragging rows, then saves the new order to the
 * server. The chapters come from the static listInfo field, and the ebook id comes from an intent
 * extra. onCreate inflates the binding, then calls initView to find the list and initValue to
 * attach the adapter and an ItemTouchHelper. Starting a drag marks the order as changed. The save
 * menu item then either closes the screen or sends the chapter ids in their current order,
 * returning RESULT_OK on success.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.SortEBookChapterRes
import com.melnevex.shared.models.SortEBookReq
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.adapter.SimpleMoveItemAdapter
import com.melnevex.tunwalai.android.adapter.SortEBookChaterAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivitySortEbookChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.view_holder.SortEBookChapterViewHolder

class SortEBookChapterActivity : BaseActivity() {

    private lateinit var binding: ActivitySortEbookChapterBinding

    lateinit var itemMoveAdapter: SimpleMoveItemAdapter<ChapterUpdateInfo>
    private var itemTouchHelper: ItemTouchHelper? = null
    lateinit var mChapterList: RecyclerView
    private val adapterChapter: SortEBookChaterAdapter by lazy { SortEBookChaterAdapter() }
    private val userInfoModel: UserInfoModel? by lazy {
        AppConfig.getInstance().userInfoModel
    }
    /**
     * Filled in initValue, where getLongExtra yields 0 when the extra is missing.
     */
    private var ebookId: Long? = 0L
    /**
     * Set to true as soon as a drag starts, even if the row is dropped back in place. It decides
     * whether saving calls the server or just closes the screen.
     */
    private var hasChangeOrder: Boolean = false

    private val loading: ProgressBar by lazy {
        binding.progressBar

    }

    override fun initView() {
        // Must run before initValue, which sets the layout manager and adapter on this lateinit
        // field.
        mChapterList = findViewById<RecyclerView>(R.id.recycler_view_chapter)!!
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_save) {
            // When no drag has happened, save closes the screen without a request and without
            // setting a result.
            if (hasChangeOrder) {
                saveNewOrderChapter()
            } else {
                finish()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun initValue() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ebookId = intent.getLongExtra(EXTRA_EBOOK_ID, 0)
        mChapterList.layoutManager = LinearLayoutManager(this)
        mChapterList.adapter = adapterChapter
        // A null listInfo shows an empty list instead of failing.
        adapterChapter.setInfo(listInfo ?: arrayListOf())
        adapterChapter.notifyDataSetChanged()
        // The move helper wraps adapterChapter and the list from getInfo, so it acts on the same
        // data the adapter displays.
        itemMoveAdapter = object : SimpleMoveItemAdapter<ChapterUpdateInfo>(adapterChapter, adapterChapter.getInfo()) {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        // The flag is set when a drag begins, not when the item is dropped.
                        hasChangeOrder = true
                        if (viewHolder is SortEBookChapterViewHolder) {
                            viewHolder.onSelected()
                        }
                    }
                }

            }

            // Called when the drag or swipe interaction ends, so the row's selected look is undone
            // here.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                if (viewHolder is SortEBookChapterViewHolder) {
                    viewHolder.onClearSelected()
                }
            }
        }
        itemTouchHelper = ItemTouchHelper(itemMoveAdapter)
        itemTouchHelper?.attachToRecyclerView(mChapterList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView and initValue, because both, and the lazy loading
        // field, depend on it.
        binding = ActivitySortEbookChapterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
    }
    private fun saveNewOrderChapter() {
        // Ids are read in the adapter's current order at save time. If that list is null, nothing
        // is sent and the spinner stays hidden.
        val lChapterId =
            (itemMoveAdapter.getAdapter() as SortEBookChaterAdapter).listInfo?.map {
                return@map it.id
            }

        lChapterId?.let { _chapterId ->
            loading.visibility = View.VISIBLE
            // A missing user falls back to "0" as the id, and a null ebookId falls back to 0.
            EbookWriterAPI.getInstance().sortChapterEBook(melnevexNumericId = userInfoModel?.authorizeModel?.melnevexNumericId ?: "0"
                    , ebookId = ebookId ?: 0
                    , data = SortEBookReq(ebookChapterIds = _chapterId)
                    , callback =object :IRequestListener<ApiResult<SortEBookChapterRes>>{
                override fun onComplete(result: ApiResult<SortEBookChapterRes>) {
                    loading.visibility = View.GONE
                    // The response body is not checked; any completion returns RESULT_OK and
                    // closes the screen.
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    loading.visibility = View.GONE
                    // On error the screen stays open with the reordered list, so saving can be
                    // tried again.
                    DialogUtil.showErrorMessage(this@SortEBookChapterActivity, errorInfo)
                }
            } )
        }

    }

    companion object {
        /**
         * Static and shared by every instance, so a caller sets it before starting this activity
         * and it stays set afterwards.
         */
        var listInfo: List<ChapterUpdateInfo>? = null
        const val EXTRA_EBOOK_ID = "extra_ebook_id"
        var EDIT_ORDER_CHAPTER = 1412
    }

    override fun getScreenName(): String {
        return ""
    }

}
