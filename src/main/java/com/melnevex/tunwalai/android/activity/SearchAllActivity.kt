/*
 * Search screen that finds novels, comics or e-books by keyword and shows the results in one
 * RecyclerView that loads more pages on scroll. onCreate reads the SearchType extra and wires the
 * toolbar, filter buttons and category picker through initValue. It then applies the starting type
 * through onChangeSort, which does not search on that first call. Every search goes through
 * performSearch: it commits the pending sort text, clears both result lists and calls fetchAPI.
 * fetchAPI picks an e-book call paged by offset, or a novel or comic call paged by the server's
 * next-page cursor kept in nxtLoadMore. The dialog callbacks for type, sort and category update
 * this state and run performSearch again, and the scroll listener appends later pages to the same
 * lists.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.kotlin.getTextString
import com.melnevex.tunwalai.android.adapter.SearchEbookAdapter
import com.melnevex.tunwalai.android.adapter.SearchNovelAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivitySearchEbookBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.library.data.SortFilterTypeNovel
import com.melnevex.tunwalai.android.flow.library.data.SortFilterTypeStat
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.CategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.ComicSelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.EbookCategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.search_drawer.SortTypeNovelSelector
import com.melnevex.tunwalai.android.flow.search_drawer.SortTypeStatSelector
import com.melnevex.tunwalai.android.flow.search_drawer.TypeNovelSelectorDialogFragment
import com.melnevex.tunwalai.android.flow.search_drawer.TypeStatSelectorDialogFragment
import com.melnevex.tunwalai.android.model.category.CategoryItemResult
import com.melnevex.tunwalai.android.model.category.CategoryNavLinkModel
import com.melnevex.tunwalai.android.model.category.CategorySearchModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.toJSONObject

/**
 * Acts as the delegate for the type, sort and category dialogs, so their selections come back
 * through onChangeSort, onChangeStatSort and onCategorySelected.
 */
class SearchAllActivity : BaseActivity(), TypeStatSelectorDialogFragment.Delegate,
    TypeNovelSelectorDialogFragment.Delegate, CategorySelectionBottomSheetDialog.Delegate,
    ComicSelectionBottomSheetDialog.Delegate {

    companion object {
        private const val EXTRA_CIRCULAR_REVEAL_Y: String = "EXTRA_CIRCULAR_REVEAL_Y"
        private const val EXTRA_CIRCULAR_REVEAL_X: String = "EXTRA_CIRCULAR_REVEAL_X"
        private const val EXTRA_SEARCH_TYPE: String = "EXTRA_SEARCH_TYPE"
        /**
         * Page size sent with each e-book request. The offset is the number of e-books already
         * loaded, so pages start at 0, 21, 42 and so on.
         */
        private const val MAXIMUM_LOADING_LENGTH: Int = 21

        /**
         * Only the search type is put on the intent. The circular-reveal extras are never added
         * here, so an activity started this way opens without the reveal.
         */
        @JvmStatic
        fun launch(context: Context, searchType: SearchType) {
            context.startActivity(Intent(context, SearchAllActivity::class.java).apply {
                putExtra(EXTRA_SEARCH_TYPE, searchType)
            })
        }
    }

    /**
     * Screen name reported to the tracking layer for this activity.
     */
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.SEARCH.screenName
    }


    private lateinit var binding: ActivitySearchEbookBinding
    private var rootLayout: View? = null

    /**
     * Both adapters wrap the mutable lists below, so the callbacks change the lists and then
     * notify the adapter of the inserted range.
     */
    private val novelListAdapter by lazy { SearchNovelAdapter(categoryModelList) }
    private val eBookListAdapter by lazy { SearchEbookAdapter(eBookModelList) }

    private var revealX = 0
    private var revealY = 0

    /**
     * Cursor for the next novel or comic page, taken from the response links. A null value means
     * there are no more pages, and performSearch resets it to null for a new query.
     */
    private var nxtLoadMore: String? = null
    private var isVip: Boolean = false

    /**
     * Novel and comic results share this list. E-book results go into eBookModelList.
     */
    private val categoryModelList: MutableList<CategorySearchModel> = ArrayList()
    private val eBookModelList: MutableList<EbookCategoryInfo> = ArrayList()
    private val categoryList: MutableList<RankingCategoryNetwork> = ArrayList()

    /**
     * Numeric sort code sent to the e-book search, derived from the sort label by
     * matchEbookStatFilter.
     */
    private var eBookSortId = 0
    private var eBookSortIdTmp = 0
    /**
     * Category id sent with every request, where 0 is the starting value before any category is
     * picked. It changes only in onCategorySelected.
     */
    private var rankingCategoryId: Int = 0
    /**
     * Sort value sent to the novel and comic calls. It is copied from filterSortTextTmp only
     * inside performSearch, so a sort chosen in a dialog takes effect on the next search.
     */
    private var filterSortText = ""
    private var filterSortTextTmp = ""
    private var filterConditionText = ""
    private var filterConditionTextTmp = ""
    private var categoryFilterText: String = ""

    private var eBookTypeId = 0
    private var eBookTypeIdTmp = 0
    private var rankingCategorySelected: RankingCategoryNetwork? = null
    private var rankingCategorySelectedTmp: RankingCategoryNetwork? = null
    /**
     * The starting selectors are LATEST for sort and ALL_NOVEL_TYPE for type. The dialogs open
     * with these as the current filter.
     */
    private var filterSort: SortTypeStatSelector = SortTypeStatSelector(SortFilterTypeStat.LATEST)
    private var typeSort: SortTypeNovelSelector =
        SortTypeNovelSelector(SortFilterTypeNovel.ALL_NOVEL_TYPE)

    /**
     * True until the first onChangeSort call ends, so the type set up during onCreate does not
     * start a search before the user types a keyword.
     */
    private var firstOpener = true




    /**
     * Last keyword that was searched. It is used only to send the analytics event once per
     * distinct keyword.
     */
    private var currentKeyword = ""
    private val translucentLoading: TranslucentLoadingDialog by translucentLoadingDialog()

    override fun initView() {

    }


    private lateinit var searchType: SearchType

    /**
     * The order of steps matters. initValue must run before onChangeSort, because onChangeSort
     * overwrites filterConditionText and the sort button text that initValue seeds.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivitySearchEbookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        rootLayout = findViewById(R.id.root_content)

        // A missing or null extra falls back to NOVEL_ALL.
        searchType =
            intent?.getSerializableExtra(EXTRA_SEARCH_TYPE) as SearchType? ?: SearchType.NOVEL_ALL

        // get reveal animation center coordinates
        if (savedInstanceState == null && intent.hasExtra(EXTRA_CIRCULAR_REVEAL_X) && intent.hasExtra(
                EXTRA_CIRCULAR_REVEAL_Y
            )
        ) {
            // The root stays hidden until the reveal animation makes it visible, so it does not
            // flash before the animation starts.
            rootLayout?.visibility = View.INVISIBLE
            revealX = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_X, 0)
            revealY = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_Y, 0)
            val vto = rootLayout?.viewTreeObserver
            vto?.let {
                if (vto.isAlive) {
                    // The reveal is deferred to the first global layout, because the radius needs
                    // the measured width and height of the root. The listener removes itself so
                    // the animation plays only once.
                    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            revealActivity(revealX, revealY)
                            val view = rootLayout
                            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        } else {
            rootLayout?.visibility = View.VISIBLE
        }

        isVip = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false

        initView()
        initValue()

        // Installs the adapter for the requested type and applies the matching type filter.
        // NOVEL_WITH_STORY and NOVEL_WITH_CHAT get no adapter here; the novel adapter is attached
        // later by the search callback when results arrive.
        when (searchType) {
            SearchType.EBOOK -> {
                binding.recyclerViewSearchItemList.adapter = eBookListAdapter
                onChangeSort(SortFilterTypeNovel.EBOOK)
            }
            SearchType.COMIC -> {
                binding.recyclerViewSearchItemList.adapter = novelListAdapter
                onChangeSort(SortFilterTypeNovel.COMIC)
            }
            SearchType.NOVEL_ALL -> {
                binding.recyclerViewSearchItemList.adapter = novelListAdapter
                onChangeSort(SortFilterTypeNovel.ALL_NOVEL_TYPE)
            }
            else -> {}
        }

        setUpEndlessScroll()
    }

    /**
     * Sets up the search box and buttons. The defaults for the condition, category and pending
     * sort text are filled only when those values are still empty.
     */
    override fun initValue() {
        binding.editTextToolBarSearch.requestFocus()
        // Pressing the keyboard's search action starts a search and consumes the event. Any other
        // action is left to the default handling.
        binding.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        if (TextUtils.isEmpty(filterConditionText)) {
            filterConditionText = getString(R.string.search_condition_story_name)
        }
        if (TextUtils.isEmpty(categoryFilterText)) {
            categoryFilterText = getString(R.string.all)
        }
        // Seeds the pending sort with the value mapped from the "update" sort label. Through
        // matchStatFilter that label maps to the update sort value sent to the API.
        if (TextUtils.isEmpty(filterSortText)) {
            filterSortTextTmp =
                matchStatFilter(getString(R.string.search_show_sort_update_novel))
        }

        // Clears only the text. The current results stay until the next search.
        binding.btnCancel.setOnClickListener { view -> binding.editTextToolBarSearch.setText("") }
        binding.buttonType?.setOnClickListener { _ ->
            TypeNovelSelectorDialogFragment.withCurrentFilter(typeSort).show(
                supportFragmentManager, "TypeNovelSelectorDialogFragment"
            )
        }
        binding.buttonStoryFilter?.setOnClickListener { view ->
            val fragment = TypeStatSelectorDialogFragment.withCurrentFilter(filterSort)
            // The sort dialog is told whether it is in e-book mode, so its options match the
            // e-book sort codes.
            fragment.ebookMode((searchType == SearchType.EBOOK))
            fragment.show(
                supportFragmentManager, "TypeStatSelectorDialogFragment"
            )
        }
        binding.selectCategory.setOnClickListener {
            showCategoryDialog()
        }
    }


    /**
     * Clears the old listeners before adding a new one, so each search starts with a fresh
     * listener instead of stacking listeners that would fetch twice.
     */
    private fun setUpEndlessScroll() {
        binding.recyclerViewSearchItemList.clearOnScrollListeners()
        binding.recyclerViewSearchItemList.addOnScrollListener(object :
            EndlessRecyclerOnScrollListener(binding.recyclerViewSearchItemList.layoutManager) {
            override fun onLoadMore(current_page: Int) {
                // Novel and comic paging stops once the server gives no next cursor. E-books page
                // by offset, so this check never stops them. The first page comes from
                // performSearch, not from this listener.
                if (searchType != SearchType.EBOOK && nxtLoadMore == null) return
                fetchAPI()
            }
        })
    }

    /**
     * Any type other than EBOOK and COMIC, including both novel subtypes, goes to searchNovel.
     */
    private fun fetchAPI() {
        when (searchType) {
            SearchType.EBOOK -> searchEBook()
            SearchType.COMIC -> searchComic()
            else -> searchNovel()
        }
    }


    private fun searchEBook() {
        // The offset is the current e-book count and the limit is MAXIMUM_LOADING_LENGTH. For
        // example, with 21 items loaded the next request asks for items 21 to 41.
        EbookWriterAPI.getInstance().searchEBook(binding.editTextToolBarSearch.text.toString(),
            eBookModelList.size,
            MAXIMUM_LOADING_LENGTH,
            eBookSortId,
            0,
            rankingCategoryId,
            object : IRequestListener<BaseEbookCategoryInfo> {
                override fun onComplete(result: BaseEbookCategoryInfo) {

                    showLoading(false)
                    // Captures the count before adding, so only the new rows are reported. With 21
                    // existing and 21 new items, the insert starts at 21 with a count of 21.
                    val lastLength: Int = eBookListAdapter.itemCount
                    // Swaps in the e-book adapter if another adapter is attached.
                    if (binding.recyclerViewSearchItemList.adapter !is SearchEbookAdapter) {
                        binding.recyclerViewSearchItemList.adapter = eBookListAdapter
                    }
                    // A null data or item list adds nothing and reports an insert of zero items.
                    eBookModelList.addAll(result.data?.items ?: arrayListOf())
                    eBookListAdapter.notifyItemRangeInserted(
                        lastLength,
                        result.data?.items?.size ?: 0
                    )

                    // Checked after adding, so the not-found message shows only when the whole
                    // list is still empty after this page, which in practice means the first page.
                    if (eBookModelList.size == 0) {
                        SnackbarUtils.showMessage(
                            rootLayout,
                            getString(R.string.search_not_found)
                        )
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    showSearchNotFounded(errorInfo)
                }
            })
    }

    private fun searchNovel() {
        // The request runs on the IO scheduler and the result is observed on the main scheduler,
        // so the list and adapter change on the UI thread. The subscription is added to
        // compositeDisposable when it is made.
        CatalogV2API.apiService
            .searchCategory(
                binding.editTextToolBarSearch.getTextString(), rankingCategoryId.toString(),
                filterSortText, nxtLoadMore
            )
            .doOnSubscribe { subscription ->
                compositeDisposable.add(
                    subscription
                )
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>>() {
                override fun onComplete(result: ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>) {
                    showLoading(false)
                    // Stores the next-page cursor, or null when this was the last page, for the
                    // scroll listener to check.
                    nxtLoadMore = result.data.links?.nxtPage
                    val modelList = result.data.items
                    // When the item list is null, the adapter is left as it is and no not-found
                    // message is shown.
                    if (modelList != null) {
                        val lastLength = categoryModelList.size
                        if (binding.recyclerViewSearchItemList.adapter !is SearchNovelAdapter) {
                            binding.recyclerViewSearchItemList.adapter = novelListAdapter
                        }
                        categoryModelList.addAll(modelList)
                        novelListAdapter.notifyItemRangeInserted(lastLength, modelList.size)

                        if (categoryModelList.size <= 0) {
                            SnackbarUtils.showMessage(
                                rootLayout,
                                getString(R.string.search_not_found)
                            )
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    showSearchNotFounded(errorInfo)
                }
            })

    }

    /**
     * Shows the error text only when the server gave one. A failure without a message has no
     * visible result beyond hiding the loading dialog.
     */
    private fun showSearchNotFounded(info: ErrorInfo) {
        if (info.errorMessage != null) {
            SnackbarUtils.showMessage(this.rootLayout, info.errorMessage!!)
        }
    }


    private fun getKeyWord(): String {
        return binding.editTextToolBarSearch.text.toString()
    }


    /**
     * The final radius is 1.1 times the larger side of the root, so the circle covers the corners.
     * For a 1080 by 1920 root it is 1920 × 1.1 = 2112 px. The animation grows from radius 0 at (x,
     * y) over 400 ms.
     */
    private fun revealActivity(x: Int, y: Int) {
        val finalRadius = (Math.max(
            rootLayout?.width ?: 0,
            rootLayout?.height ?: 0
        ) * 1.1).toFloat()

        // create the animator for this view (the start radius is zero)
        val circularReveal = ViewAnimationUtils.createCircularReveal(rootLayout, x, y, 0f, finalRadius)
        circularReveal.duration = 400
        circularReveal.interpolator = AccelerateInterpolator()

        // make the view visible and start the animation
        rootLayout?.visibility = View.VISIBLE
        circularReveal.start()
    }


    /**
     * Starts a new search from page one. Each call resets the cursor, clears both lists and
     * reinstalls the scroll listener, so earlier pages never mix with the new query.
     */
    private fun performSearch() {
        nxtLoadMore = null

        // An empty keyword hides any loading dialog, shows a message and stops, so no request is
        // sent.
        if (getKeyWord().isEmpty()) {
            showLoading(false)
            SnackbarUtils.showMessage(rootLayout, "กรุณาใส่คำค้น")
            return
        }
        // The analytics event fires only when the keyword differs from the last one searched.
        // Repeating a search with a new filter does not log it again.
        if (currentKeyword != getKeyWord()) {

            AmplitudeTrackingController.trackEvent(
                "search",
                AmplitudeTrackingController.AmplitudeSearch(
                    getKeyWord()
                ).toJSONObject()
            )
        }
        currentKeyword = getKeyWord()

        // This is where a sort picked earlier in a dialog becomes the value sent to the API.
        filterSortText = filterSortTextTmp

            Util.hideKeyboard(this)
            clearAdapter()
            showLoading(true)
            setUpEndlessScroll()

            fetchAPI()


    }

    /**
     * Both lists are cleared no matter the current type, because a type switch can leave the other
     * list's adapter filled.
     */
    private fun clearAdapter() {
        categoryModelList.clear()
        novelListAdapter.notifyDataSetChanged()
        eBookModelList.clear()
        eBookListAdapter.notifyDataSetChanged()
    }


    private fun showLoading(shouldShow: Boolean) {
        if (shouldShow) {
            translucentLoading.show()
        } else {
            translucentLoading.dismiss()
        }
    }

    /**
     * Callback from the sort dialog. It updates the button label, the pending API sort value and
     * the e-book sort code, then searches right away.
     */
    override fun onChangeStatSort(sort: SortFilterTypeStat) {
        this.filterSort = SortTypeStatSelector(sort)
        this.filterSort.sortSelect?.text(
            this, (searchType == SearchType.EBOOK)
        )?.let {
            binding.buttonStoryFilter?.text = it
            this.filterSortTextTmp = matchStatFilter(it)
            matchEbookStatFilter(it)
        }
        performSearch()
    }

    /**
     * Maps a displayed sort label to the value sent as filterSortText. A label that matches none
     * of the listed ones falls back to the recommend value.
     */
    private fun matchStatFilter(it: String): String {
        return when {
            it == getString(R.string.search_show_sort_update_novel) -> {
                getString(R.string.search_novel_sort_update)
            }
            it == getString(R.string.search_show_sort_views_novel) -> {
                getString(R.string.search_novel_sort_views)
            }
            it == getString(R.string.search_show_sort_views_ebook) -> {
                getString(R.string.search_show_sort_views_ebook)
            }
            else -> {
                getString(R.string.search_novel_sort_recommend)
            }
        }
    }

    /**
     * Derives searchType from the displayed type label by comparing it with the resource strings.
     * An unmatched label becomes NOVEL_ALL.
     */
    private fun matchSearchTypeFilter(it: String) {
        searchType = when {
            it == getString(R.string.search_type_comic) -> {
                SearchType.COMIC
            }
            it == getString(R.string.search_type_ebook) -> {
                SearchType.EBOOK
            }
            it == getString(R.string.search_type_novel_with_story) -> {
                SearchType.NOVEL_WITH_STORY
            }
            it == getString(R.string.search_type_novel_with_chat) -> {
                SearchType.NOVEL_WITH_CHAT
            }
            else -> {
                SearchType.NOVEL_ALL
            }
        }
    }

    /**
     * Only changes the sort code while in e-book mode. The update label gives 0, the e-book views
     * label gives 1, and any other label gives 2.
     */
    private fun matchEbookStatFilter(it: String) {
        if (searchType == SearchType.EBOOK) {
            eBookSortId = when {
                it == getString(R.string.search_show_sort_update_novel) -> {
                    0
                }
                it == getString(R.string.search_show_sort_views_ebook) -> {
                    1
                }
                else -> 2
            }
        }
    }

    fun refreshSort() {

    }

    /**
     * Callback from the type dialog, also called once from onCreate. It sets searchType from the
     * label text, updates the button and the search hint, then reapplies the current sort so its
     * label fits the new mode.
     */
    override fun onChangeSort(sort: SortFilterTypeNovel) {
        this.typeSort = SortTypeNovelSelector(sort)
        this.typeSort.sortSelect?.text(
            this
        )?.let {
            binding.buttonType?.text = it
            matchSearchTypeFilter(it)
            binding.editTextToolBarSearch.hint = getString(R.string.btn_find_novel, it)
            filterConditionText = it
        }


        // The stat sort is rebuilt because its label and code depend on whether the new type is
        // EBOOK.
        this.filterSort.sortSelect?.let {
         defaultViewStat(it)
        }

        // The first call, made during onCreate, only configures the screen. Later calls run a
        // search.
        if (!firstOpener) {
            performSearch()
        }
        firstOpener = false
    }

    /**
     * Opens the category picker that fits the current searchType. Both novel subtypes use the
     * general picker.
     */
    private fun showCategoryDialog() {
        when (searchType) {
            SearchType.COMIC -> {
                val modal = ComicSelectionBottomSheetDialog()
                modal.show(supportFragmentManager, "ComicCategorySelection")
            }
            SearchType.EBOOK -> {
                val modal = EbookCategorySelectionBottomSheetDialog()
                modal.show(supportFragmentManager, "EbookCategorySelection")
            }
            else -> {
                val modal = CategorySelectionBottomSheetDialog()
                modal.show(supportFragmentManager, "CategorySelection")
            }
        }
    }

    /**
     * Same label, pending-sort and e-book-code update as onChangeStatSort, but it does not start a
     * search.
     */
    private fun defaultViewStat(stat : SortFilterTypeStat) {
        filterSort = SortTypeStatSelector(stat)
        filterSort.sortSelect?.text(
            this, (searchType == SearchType.EBOOK)
        )?.let {
            binding.buttonStoryFilter?.text = it
            this.filterSortTextTmp = matchStatFilter(it)
            matchEbookStatFilter(it)
        }

    }


    /**
     * Stores the picked category's id for later requests and searches right away. Results are
     * filtered by id, and the name is only shown.
     */
    override fun onCategorySelected(item: CategoryInfo) {
        binding.textViewCategory?.text = item.name
        categoryFilterText = item.name
        rankingCategoryId = item.id
        performSearch()
    }

    /**
     * Same flow as searchNovel but uses the comic endpoint. It shares categoryModelList, the novel
     * adapter and the nxtLoadMore cursor.
     */
    private fun searchComic() {
        CatalogV2API.apiService
            .searchComic(
                binding.editTextToolBarSearch.getTextString(), rankingCategoryId.toString(),
                filterSortText, nxtLoadMore
            )
            .doOnSubscribe { subscription ->
                compositeDisposable.add(
                    subscription
                )
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>>() {
                override fun onComplete(result: ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>) {
                    showLoading(false)
                    nxtLoadMore = result.data.links?.nxtPage
                    val modelList = result.data.items
                    if (modelList != null) {
                        val lastLength = categoryModelList.size
                        if (binding.recyclerViewSearchItemList.adapter !is SearchNovelAdapter) {
                            binding.recyclerViewSearchItemList.adapter = novelListAdapter
                        }
                        categoryModelList.addAll(modelList)
                        novelListAdapter.notifyItemRangeInserted(lastLength, modelList.size)

                        if (categoryModelList.size <= 0) {
                            SnackbarUtils.showMessage(
                                rootLayout,
                                getString(R.string.search_not_found)
                            )
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    showSearchNotFounded(errorInfo)
                }
            })

    }

    /**
     * Each search mode carries a storyType string. In the code shown, only EBOOK and COMIC get
     * their own request, and the others use the novel search.
     */
    enum class SearchType(val storyType: String) {
        NOVEL_ALL("all"),
        NOVEL_WITH_STORY("novel_only"),
        NOVEL_WITH_CHAT("chat_only"),
        EBOOK("ebook"),
        COMIC("comic")
    }
}
