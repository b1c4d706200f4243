/*
 * Lets the user search the catalog for stories, narrow the search by type (novel or comic),
 * category and sort order, and add a chosen story to the tunlist whose id comes in the intent.
 * Every filter change calls clearData and then fetchData. fetchData installs a fresh
 * endless-scroll listener and calls searchData, which picks the comic or category endpoint and
 * appends each page to categoryModelList, the list the adapter reads. The nxtLoadMore cursor is
 * shared by the search and the scroll listener. novelCount is checked against LIMIT_NOVELS before
 * any add request is sent.
 */
package com.melnevex.tunwalai.android.flow.tunlist.addstory

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.getTextString
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityTunlistAddStoryBinding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.CategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.category.CategoryItemResult
import com.melnevex.tunwalai.android.model.category.CategoryNavLinkModel
import com.melnevex.tunwalai.android.model.category.CategorySearchModel
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage

/**
 * Implements the category dialog's Delegate, so a category picked in showCategoryDialog comes back
 * through onCategorySelected.
 */
class TunlistAddStoryActivity : BaseActivity(), CategorySelectionBottomSheetDialog.Delegate {

    val progressDialog by translucentLoadingDialog()

    private lateinit var binding: ActivityTunlistAddStoryBinding
    /**
     * Paging cursor taken from the last response. It is null before the first page and after
     * clearData, so that search asks for the first page. The scroll listener only loads more while
     * it is non-null.
     */
    private var nxtLoadMore: String? = null
    /**
     * The adapter's backing list, changed in place, so every change is followed by an adapter
     * notify call.
     */
    private val categoryModelList = mutableListOf<CategorySearchModel>()
    val mAdapter by lazy { TunlistAddStoryAdapter(categoryModelList) }
    /**
     * Can be null when the extra is missing, in which case addToTunList sends an empty string as
     * the tunlist id.
     */
    val mTunlistId by lazy { intent?.getStringExtra(EXTRA_TUNLIST_ID) }
    /**
     * Stories already in the tunlist, read from the intent in initView and raised by one after
     * each successful add.
     */
    private var novelCount = 0
    /**
     * Positions into Sorting.values() and Filtering.values(), passed back to the bottom sheets so
     * the current choice shows as checked.
     */
    private var selectedSorting = 0
    private var selectedFilter = 0

    /**
     * Stays 0 until a category is picked, and is sent to both search endpoints as a string.
     */
    private var rankingCategoryId: Int = 0
    private var categoryFilterText: String = ""
    /**
     * Holds the localized label of the chosen Filtering, not an enum. searchData compares it with
     * R.string.comic, so the empty start value searches novels.
     */
    private var sortNovelType: String = ""
    /**
     * API sort key produced by matchStatFilter from the chosen Sorting label.
     */
    private var filterSortText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTunlistAddStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run first because it reads novelCount, which initValue shows in the
        // counter. initValue also sets the layout manager that the scroll listener is built with.
        initView()
        initValue()
        setUpEndlessScroll()
    }

    override fun getScreenName(): String {
        return "TunlistAddStoryActivity"
    }

    override fun initView() {
        novelCount = intent.getIntExtra(EXTRA_NOVEL_COUNT, 0)
        setSupportActionBar(binding.toolbar)
        binding.imageViewBack.setOnClickListener { finish() }
        binding.dropdownNovelType.setOnClickListener {
            val bottomSheet = RadioListBottomSheet.newInstance(
                RadioListBottomSheet.RadioListBottomSheetData(
                    getString(R.string.text_tunlist_library_filter_header), Filtering.getList(this)
                ), selectedFilter
            )
            bottomSheet.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                override fun onChange(position: Int) {
                    // Clearing before the new choice resets the cursor and the list, so the
                    // refetch starts from page one.
                    clearData()
                    selectedFilter = position
                    val item = Filtering[position]
                    // getList keeps the order of values(). For example, position 1 gives the Comic
                    // label, which makes searchData call searchComic.
                    sortNovelType = Filtering.getList(this@TunlistAddStoryActivity)[position]
                    binding.dropdownNovelType.setText(item.resId)
                    fetchData()
                }
            })
            bottomSheet.show(supportFragmentManager, "RadioListBottomSheet")
        }
        binding.dropdownCategory.setOnClickListener {
            showCategoryDialog()
        }
        binding.dropdownUpdate.setOnClickListener {
            val bottomSheet = RadioListBottomSheet.newInstance(
                RadioListBottomSheet.RadioListBottomSheetData(
                    getString(R.string.text_tunlist_library_sorting_header), Sorting.getList(this)
                ), selectedSorting
            )
            bottomSheet.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                override fun onChange(position: Int) {
                    clearData()
                    selectedSorting = position
                    val item = Sorting[position]
                    // For example, position 0 (LATEST) gives the label
                    // search_show_sort_update_novel, which matchStatFilter maps to the key
                    // search_novel_sort_update.
                    filterSortText = matchStatFilter(Sorting.getList(this@TunlistAddStoryActivity)[position])
                    binding.dropdownUpdate.setText(item.resId)
                    fetchData()
                }
            })
            bottomSheet.show(supportFragmentManager, "RadioListBottomSheet")
        }
    }

    override fun initValue() {
        binding.textViewCount.text =
            getString(R.string.text_tunlist_add_tunlist_count, novelCount, LIMIT_NOVELS)

        /* set up toolbar */

        binding.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clearData()
                fetchData()
                return@setOnEditorActionListener true
            }
            false
        }

        // Fills in defaults only when nothing is set yet. selectedSorting starts at 0, so the
        // first search uses the LATEST key.
        if (TextUtils.isEmpty(categoryFilterText)) {
            categoryFilterText = getString(R.string.all)
        }
        if (TextUtils.isEmpty(filterSortText)) {
            filterSortText = matchStatFilter(Sorting.getList(this)[selectedSorting])
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter

        /* set up recyclerview */
        mAdapter.setClickListener(object : TunlistAddStoryAdapter.OnClickListener {
            override fun addToLib(data: CategorySearchModel) {
                // Checked locally before any request. With novelCount at 50, an error snackbar is
                // shown and nothing is sent.
                if(novelCount >= LIMIT_NOVELS) {
                    val message = getString(R.string.text_add_novel_to_tunlist_out_limit)
                    initSnackBar(message, false)
                }else {
                    addToTunList(data)
                }
            }
        })

        fetchData()
    }

    fun initSnackBar(message: String, isSuccess: Boolean = true) {
        // Shown for 2000 ms. The built-in text is empty because the message comes from the custom
        // layout added at index 0 below.
        val snack = Snackbar.make(binding.root, "", 2000)
        snack.view.background =
            ContextCompat.getDrawable(snack.context, R.drawable.container_snackbar)
        val snackBinding: LayoutSnackbarCompleteThreadBinding =
            LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        snackBinding.textViewMessageSnack.text = message
        val iconResId = if (isSuccess){
            R.drawable.ic_check_snack
        }else{
            R.drawable.ic_error_snack_bar
        }
        snackBinding.imvIcon.setImageResource(iconResId)
        // The close icon is hidden, though its dismiss listener is still attached.
        snackBinding.imvCloseSnack.visibility = View.GONE
        snackBinding.imvCloseSnack.setOnClickListener { snack.dismiss() }
        val snackLayout = snack.view as Snackbar.SnackbarLayout
        snackLayout.addView(snackBinding.root, 0)
        snack.show()
    }

    fun addToTunList(data: CategorySearchModel) {
        progressDialog.show()
        // Without a stored member id, no request is sent.
        val userId = UserStorage.melnevexIdOrNull ?: return
        MemberAPI.apiService.addNovelToTunList(userId, mTunlistId
                ?: "", data.storyId.toString()).subscribeWithResult { result ->
            result.onSuccess {
                // Tells the calling screen that the tunlist changed.
                setResult(Activity.RESULT_OK)
                progressDialog.dismiss()
                // The counter shows novelCount+1 before the field is raised. For example, 12 shows
                // 13 of 50, and novelCount becomes 13.
                binding.textViewCount.text =
                    getString(R.string.text_tunlist_add_tunlist_count, novelCount+1, LIMIT_NOVELS)
                novelCount += 1
                val snackBarMessage = getString(R.string.text_add_novel_to_tunlist)
                initSnackBar(snackBarMessage)
            }
            result.onFailure {
                progressDialog.dismiss()
                binding.textViewCount.text =
                    getString(R.string.text_tunlist_add_tunlist_count, novelCount, LIMIT_NOVELS)
                // The failure is cast to TunwalaiErrorException, and its message falls back to
                // R.string.text_error when it is null.
                val snackBarMessage = (it as TunwalaiErrorException).errorInfo.message ?: getString(R.string.text_error)
                initSnackBar(snackBarMessage,false)
            }
        }
    }

    fun searchData() {
        // Compares the stored localized label with the current comic string to choose the
        // endpoint.
        val isComic = sortNovelType == getString(R.string.comic)
        val observable = if (isComic) {
            CatalogV2API.apiService.searchComic(
                if (binding.editTextToolBarSearch.text.isNullOrEmpty()) "" else binding.editTextToolBarSearch.getTextString(),
                rankingCategoryId.toString(),
                filterSortText,
                nxtLoadMore
            )
        } else {
            CatalogV2API.apiService.searchCategory(
                if (binding.editTextToolBarSearch.text.isNullOrEmpty()) "" else binding.editTextToolBarSearch.getTextString(),
                rankingCategoryId.toString(),
                filterSortText,
                nxtLoadMore
            )
        }
        // clearAdapter only notifies the adapter. Items already loaded stay, so later pages are
        // appended to them.
        progressDialog.show()
        clearAdapter()
        // The subscription is added to compositeDisposable. The request runs on the io scheduler
        // and the result is delivered on the main scheduler.
        observable.doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>>() {

                override fun onComplete(result: ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>) {
                    progressDialog.dismiss()
                    // The links object is asserted non-null. A null nxtPage stops further loading
                    // from the scroll listener.
                    nxtLoadMore = result.data.links!!.nxtPage
                    val items = result.data.items
                    if (items != null) {
                        // New rows are inserted after the existing ones. For example, with 20
                        // shown and 10 received, the adapter is told about positions 20 to 29.
                        val positionStart = categoryModelList.size
                        categoryModelList.addAll(items.toMutableList())
                        mAdapter.notifyItemRangeInserted(positionStart, items.size)
                        // The not-found snackbar appears only when the list is still empty after
                        // the append, meaning a first page with no items.
                        if (categoryModelList.size <= 0) {
                            SnackbarUtils.showMessage(
                                binding.root,
                                getString(R.string.search_not_found)
                            )
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    progressDialog.dismiss()
                    showSearchNotFounded(errorInfo)
                }
            })
    }

    fun showSearchNotFounded(errorInfo: ErrorInfo) {
        // Nothing is shown when the error has no message.
        errorInfo.errorMessage
            ?.let { SnackbarUtils.showMessage(binding.root, it) }
    }

    fun showCategoryDialog() {
        val categoryBottomDialog = CategorySelectionBottomSheetDialog()
        categoryBottomDialog.show(supportFragmentManager, "CategorySelection")
    }

    fun clearAdapter() {
        mAdapter.notifyDataSetChanged()
    }

    override fun onCategorySelected(item: CategoryInfo) {
        // A new category resets paging and the list, then searches with the chosen id.
        clearData()
        binding.dropdownCategory?.text = item.name
        categoryFilterText = item.name
        rankingCategoryId = item.id
        fetchData()
    }

    /**
     * The declaration order sets the positions used by selectedSorting and by the sorting sheet's
     * list.
     */
    enum class Sorting(val resId: Int) {

        LATEST(R.string.search_show_sort_update_novel),
        VIEW_NUMBER(R.string.search_show_sort_views_novel),
        RECOMMEND_NUMBER(R.string.search_show_sort_recommend_novel);

        companion object {

            operator fun get(position: Int): Sorting {
                return values()[position]
            }

            fun getList(context: Context): List<String> {
                return values().map { context.getString(it.resId) }
            }
        }
    }

    /**
     * Maps a displayed sort label to its API key. Any other value, including null, maps to the
     * recommend key.
     */
    fun matchStatFilter(string: String?): String {
        return when (string) {
            getString(R.string.search_show_sort_update_novel) -> {
                getString(R.string.search_novel_sort_update)
            }
            getString(R.string.search_show_sort_views_novel) -> {
                getString(R.string.search_novel_sort_views)
            }
            else -> {
                getString(R.string.search_novel_sort_recommend)
            }
        }
    }

    fun setUpEndlessScroll() {
        // A fresh listener replaces any earlier one, so repeated fetchData calls do not stack
        // listeners on the list.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(binding.recyclerView.layoutManager) {
            override fun onLoadMore(page: Int) {
                // The page number is ignored, and only the cursor decides whether another page is
                // requested.
                if (nxtLoadMore != null) searchData()
            }
        })
    }

    fun clearData() {
        // Resetting the cursor makes the next searchData request the first page.
        nxtLoadMore = null
        categoryModelList.clear()
        mAdapter.notifyDataSetChanged()
    }

    fun fetchData() {
        setUpEndlessScroll()
        searchData()
    }

    enum class Filtering(val resId: Int) {

        /**
         * Position 0 is Novel and position 1 is Comic. These match the labels that sortNovelType
         * stores.
         */
        Novel(R.string.search_type_novel),
        Comic(R.string.comic);

        companion object {

            operator fun get(position: Int): Filtering {
                return values()[position]
            }

            fun getList(context: Context): List<String> {
                return values().map { context.getString(it.resId) }
            }
        }
    }

    companion object {
        const val EXTRA_TUNLIST_ID = "TUNLIST_ID"
        const val EXTRA_NOVEL_COUNT = "NOVEL_COUNT"
        /**
         * The cap shown in the counter text and checked before each add.
         */
        private const val LIMIT_NOVELS = 50
    }

}
