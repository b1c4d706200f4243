/*
 * Shows the signed-in user's chapter reading history as a searchable, sortable list or grid, and
 * supports single or multi-select deletion. onResume calls fetchData, which asks
 * MyHistoryViewModel for all bookmarks. The allBookmark observer refills originalList and hands it
 * to updateList, and refreshSort then filters it by currentSearchText, sorts it by the current
 * SortFilter into mCategoryList and gives that to the adapter. Deletions collect story ids in
 * deleteList until the deleteBookmark event removes them from the adapter and originalList. The
 * shared MainActivityViewModel drives edit mode and grid mode, and it receives the history count
 * and the novelMode flag.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.widget.setButtonText
import com.melnevex.tunwalai.android.widget.setTitle
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.EndlessScrollListener
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentMyHistotyChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryNovelSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.NovelReadHistoryListAdapter
import com.melnevex.tunwalai.android.flow.library.data.SortFilter
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.flow.my_read_history.BookmarkLoadMode
import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AdapterDataChangedObserver
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NavMyHistoryChapterFragment : FavoriteStoryFragmentV2(), LibraryNovelSortDialogFragment.Delegate {

    /**
     * Passed to the adapter by setStateSelected; it is reset to false after a delete completes and
     * in onDestroyView.
     */
    private var isSelectedMode: Boolean = false
    /**
     * Mirrors the sticky switch and its "HISTORY" preference; when true, refreshSort moves items
     * with a chapter update to the front.
     */
    var isEnableSortHaveUpdate: Boolean = false
    /**
     * Every use goes through ?., so each of those calls does nothing while it is null.
     */
    private var tracker: SelectionTracker<Long>? = null
    /**
     * Replaced by onChangeSort; its sortSelect picks the branch used in refreshSort.
     */
    private var sort = SortFilter(SortLibrary.defaultHistory())
    /**
     * Story ids waiting for deletion. The confirm listeners append to it, and the deleteBookmark
     * observer reads and then clears it, so it must not change between the request and that event.
     */
    private val deleteList = mutableListOf<Int>()
    /**
     * Loaded from the "HISTORY" preference. True sorts the date modes newest first but sorts
     * FROM_CHAR by ascending title.
     */
    var isReverse: Boolean = true
    /**
     * Set only when the keyboard search action submits a query; it selects the search_number_item
     * label instead of number_item.
     */
    var isSearchCtrl = false
    /**
     * Becomes true whenever the shown or fetched list is empty and is forwarded to
     * mainActivityViewModel.novelMode.
     */
    var isMultiDisable = false

    /**
     * Uses the profile id from AppConfig's user info and falls back to the superclass value when
     * any link in that chain is null.
     */
    override fun getProfileID(): String? {
        return AppConfig.getInstance().getUserInfoModel()?.getUserProfileModel()?.id ?: super.getProfileID()
    }

    internal lateinit var binding: FragmentMyHistotyChapterBinding
    /**
     * Case-insensitive substring filter applied by refreshSort; a blank value means no filter.
     */
    var currentSearchText: String = ""
    /**
     * Lazy, so one adapter instance outlives view recreation. This is why onDestroyView
     * unregisters the data observer that setupRecyclerView registers each time.
     */
    internal val mAdapter: NovelReadHistoryListAdapter by lazy { NovelReadHistoryListAdapter() }

    /**
     * Scoped to the activity through Koin, so edit mode, grid mode and counts are shared with
     * other screens.
     */
    internal val mainActivityViewModel by sharedViewModel<MainActivityViewModel>()
    /**
     * The filtered and sorted list the adapter shows. refreshSort may replace this instance during
     * a search, so no other code should keep a reference to it.
     */
    internal var mCategoryList: MutableList<LibraryFavModel> = mutableListOf()

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val loadingDialog: CustomProgressDialog by lazy { CustomProgressDialog(requireContext()) }
    /**
     * Scoped to this fragment and built with BookmarkLoadMode.NOVEL_CHAPTER through Koin
     * parameters.
     */
    private val myHistoryViewModel: MyHistoryViewModel by viewModel(
        parameters = {
            parametersOf(
                BookmarkLoadMode.NOVEL_CHAPTER
            )
        }
    )

    companion object {
        private const val STORY_DETAIL_REQUEST_CODE = 1847
        // A null typeShelf falls back to "n"; fetchData later passes isTypeShelf to
        // getAllBookmark.
        fun newInstance(typeShelf: String? = "n"): NavMyHistoryChapterFragment {
            val fragment = NavMyHistoryChapterFragment()
            fragment.isTypeShelf = typeShelf ?: "n"
            return fragment
        }
    }

    /**
     * Runs on every adapter data change through adapterDataChangedObserver, so the empty view and
     * the emitted count follow the adapter's contents.
     */
    private fun setBookmarkView() {
        binding.emptyContainer.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
        emitReadHistoryCount(mAdapter.getRealItemCount())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyHistotyChapterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: initInstance attaches listeners and the edit-mode observer, setupRecyclerView
     * attaches the adapter, and setupObserver binds the data. Data is not loaded until onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        setupRecyclerView()
        setBookmarkView()
        setupObserver()
    }

    override fun showLoading(isShow: Boolean) {
        binding.progressbarLoading.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * A null list is ignored. The count is emitted from the given list before filtering, and
     * refreshSort then rebuilds mCategoryList from originalList using the current search and sort.
     */
    override fun updateList(mCategoryList: List<LibraryFavModel>?) {
        mCategoryList?.let {
            this.mCategoryList.clear()
            this.mCategoryList.addAll(mCategoryList)
            emitReadHistoryCount(this.mCategoryList.size)
            refreshSort()
        }
    }

    override fun getAdapterCount(): Int {
        return mAdapter.itemCount
    }

    override fun getAdapterSelectCount(): Int {
        return mAdapter.counter.counterSelection
    }

    /**
     * onChangeSort refreshes with the search already blank. Clearing the field then fires
     * onTextChanged with empty text, which resets isSearchCtrl and refreshes again.
     */
    override fun clearUIState() {
        currentSearchText = ""
        onChangeSort(SortLibrary.defaultHistory())
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }

    /**
     * Drops the adapter observer and any selection so the next view starts out of selection mode.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter.unregisterAdapterDataObserver(adapterDataChangedObserver)
        isSelectedMode = false
        tracker?.clearSelection()
    }

    /**
     * Only a story opened from an item click carries STORY_DETAIL_REQUEST_CODE. On RESULT_OK the
     * history reloads and any pending deletions are dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == STORY_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            fetchData()
            tracker?.clearSelection()
            deleteList.clear()
        }
    }

    private fun initInstance() {
        binding.layoutSearAndSort.icNewBadge.visibility = View.VISIBLE
        binding.layoutSearAndSort.switchText.text = getString(R.string.red_point_sticky)
        setStateSelected()
        // Only the second value of the stored pair is used as the reverse flag; the same applies
        // to the sticky pair below.
        isReverse = LibraryPref.reversePref(requireContext(), "HISTORY").second
        val isStickyHistory = LibraryPref.stickyPref(requireContext(), "HISTORY").second
        binding.layoutSearAndSort.switchText.isChecked = isStickyHistory
        isEnableSortHaveUpdate = isStickyHistory

        binding.layoutSearAndSort.imgSort.setImageResource(if (isReverse) R.drawable.ic_rearrange_up else R.drawable.ic_rearrange_down)
        mainActivityViewModel.clearState()
        mainActivityViewModel
            .isEnableEditMode
            .observe(
                viewLifecycleOwner,
                {
                    // Edit mode disables pull-to-refresh and the search box. Leaving edit mode
                    // clears the adapter's selection.
                    mAdapter.setIsEditMode(it)
                    binding.swipeRefreshLayout.setEnabled(!it)
                    if (it) {
                        binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                        binding.layoutActionMultiSelect.visibility = View.VISIBLE
                        binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                        binding.layoutSearAndSort.txtCountSelection.text = String.format(getString(R.string.select_number_item), 0)
                        binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                        binding.layoutSearAndSort.btnClear.isEnabled = false
                        binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_disable_search_library)
                    } else {
                        binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                        binding.layoutActionMultiSelect.visibility = View.GONE
                        binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                        binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                        binding.layoutSearAndSort.btnClear.isEnabled = true
                        mAdapter.clearSelected()
                        binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_search_library)
                    }
                    checkSelectAllItemInLibrary()
                    // The action bar stays hidden even in edit mode when there is nothing to
                    // select.
                    if (getAdapterCount() == 0) {
                        binding.layoutActionMultiSelect.visibility = View.GONE
                    }
                    if (isSearchCtrl) {
                        binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.search_number_item), getAdapterCount())
                    } else {
                        binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.number_item), getAdapterCount())
                    }
                }
            )
        // A manual refresh reloads the data and discards both the tracker selection and pending
        // deletions.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchData()
            tracker?.clearSelection()
            deleteList.clear()
            setTextViewDeleteState()
        }
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            // The dialog starts from the current filter; the user's choice comes back through the
            // Delegate's onChangeSort.
            LibraryNovelSortDialogFragment.withCurrentFilter(sort).apply {
                historyPage()
            }.show(childFragmentManager, "LibrarySortDialog")
        }

        binding.layoutSearAndSort.imgSort.setOnClickListener {
            // The new direction is saved to the "HISTORY" preference before re-sorting, so it
            // survives the next initInstance.
            isReverse = !isReverse
            binding.layoutSearAndSort.imgSort.setImageResource(
                if (isReverse) R.drawable.ic_rearrange_up
                else R.drawable.ic_rearrange_down
            )
            LibraryPref.setReveresePref(requireContext(), isReverse, "HISTORY")
            refreshSort()
        }

        binding.layoutSearAndSort.switchText.setOnCheckedChangeListener { _, isChecked ->
            isEnableSortHaveUpdate = isChecked
            LibraryPref.setStickyPref(requireContext(), isEnableSortHaveUpdate, "HISTORY")
            refreshSort()
        }

        // The filter is applied only when the search is submitted. Other actions return false so
        // the default handling still runs.
        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                isSearchCtrl = true
                refreshSort()
                true
            } else {
                false
            }
        }

        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            // Typing does not filter live. Only when the field becomes empty is the search dropped
            // and the list refreshed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    refreshSort()
                }
            }

            // Shows the clear button once text is present; onTextChanged hides it again when the
            // text is emptied.
            override fun afterTextChanged(editable: Editable?) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // Selects every row and updates the count label from the adapter's selection counter.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            mAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text = String.format(getString(R.string.select_number_item), mAdapter.counter.counterSelection)
            checkSelectAllItemInLibrary()
        }

        // Exits search mode entirely and sends novelMode(false) before the list is rebuilt.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            isSearchCtrl = false
            mainActivityViewModel.novelMode(false)
            refreshSort()
        }
        binding.btnCancel.setOnClickListener { mainActivityViewModel.toggleIsEnableEditMode() }
        // Collects the checked rows of the visible mCategoryList, so with 3 checked the message
        // shows 3. Their ids join deleteList only when the user confirms.
        binding.btnDelete.setOnClickListener {
            val confirmDelete = ConfirmDeleteBottomSheetDialogFragment()
            var count = mCategoryList.filter { it.isChecked }
            confirmDelete.setMessage(String.format(getString(R.string.format_multi_delete_story_history), count.size))
            confirmDelete.setListener {
                deleteList.addAll(count.map { item -> item.storyId })
                deleteBookmarks(deleteList)
            }
            confirmDelete.show(childFragmentManager, "confirmDelete")
        }
        mAdapter.actionSheetListener = object : FavoriteStoryAdapter.ActionSheetListener {
            override fun onToStory(position: Int, data: LibraryFavModel) {
                val uuid = data.storyId.toString()
                val title = data.title.orEmpty()
                if (data.isComic == true) {
                    ActivityNavigate.instance.onOpenComicStoryDetailActivity(requireContext(), uuid, title, source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                } else ActivityNavigate.instance.onOpenStoryDetailActivity(requireContext(), uuid, title, source = AmplitudeTrackingController.EventSource.READ_HISTORY)
            }

            override fun addToLibrary(position: Int, data: LibraryFavModel) {
                // The request runs on the io scheduler and reports on main. Loading shows at
                // subscribe time and hides in the observer's completion callback.
                MemberAPI.getApiService().favStory("TUNWALAI_222", UserStorage.getMelnevexId()!!, data.storyId.toString())
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .doOnSubscribe { showLoading(true) }
                    .subscribe(
                        ResultSingleObserver(
                            completion = { showLoading(false) }
                        )
                    )
            }

            // Queues the one story id and starts deletion only after confirmation; the message
            // names the story title or an empty string.
            override fun onCallDelete(position: Int, data: LibraryFavModel) {
                val confirmDelete = ConfirmDeleteBottomSheetDialogFragment()
                confirmDelete.setMessage(String.format(getString(R.string.format_delete_story_history), data.title.orEmpty()))
                confirmDelete.setListener {
                    deleteList.add(data.storyId)
                    deleteBookmarks(deleteList)
                }
                confirmDelete.show(childFragmentManager, "confirmDelete")
            }

            // The delete button stays enabled only while at least one item is selected. The
            // context and view lookups use ?. so nothing happens once the view is gone.
            override fun onSelectItem(size: Int) {
                binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.select_number_item)?.let { String.format(it, size) }
                view?.findViewById<View>(R.id.btn_delete)?.isEnabled = getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }
        }

        // Empty-state text is built from the novel string; its button switches the bottom
        // navigation to the NOVEL tab.
        binding.emptyContainer.setTitle(String.format(getString(R.string.txt_empty_shelf_novel_history), getString(R.string.novel)))
        binding.emptyContainer.setButtonText(String.format(getString(R.string.btn_find_novel), getString(R.string.novel)))
        binding.emptyContainer.setImageResource(R.drawable.tunya_holding_book)
        binding.emptyContainer.buttonVisible = true
        binding.emptyContainer.setOnButtonClickListener {
            mainActivityViewModel.bottomNavigationSubject.onNext(
                TunwalaiNavigationView.Tab.NOVEL
            )
        }
    }

    /**
     * Pushes isSelectedMode to the adapter after dropping any tracker selection.
     */
    private fun setStateSelected() {
        tracker?.clearSelection()
        mAdapter.setSelectedMode(isSelectedMode)
        setTextViewDeleteState()
    }

    private fun setTextViewDeleteState() {
    }

    private fun setupRecyclerView() {
        // Uses 4 columns when the large-screen flag is set and 3 otherwise.
        val gridLayoutManager = GridLayoutManager(
            requireContext(),
            if (resources.getBoolean(R.bool.isLargeScreen)) 4 else 3,
            RecyclerView.VERTICAL,
            false
        )
        val linearLayoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        // The observer fires once the view lifecycle starts, which is after the linear manager set
        // below, so a grid-mode value replaces it.
        mainActivityViewModel.isUIGridMode.observe(viewLifecycleOwner, Observer {
            if (it) {
                mAdapter.layoutManager = gridLayoutManager
            } else {
                mAdapter.layoutManager = linearLayoutManager
            }
            binding.recyclerViewNovelReadHistoryList.layoutManager = mAdapter.layoutManager
            // Forces every item to rebind after the layout manager swap.
            mAdapter.notifyDataSetChanged()
        })
        // Keeps the empty view and count in step with adapter changes; onDestroyView unregisters
        // it.
        mAdapter.registerAdapterDataObserver(adapterDataChangedObserver)
        binding.recyclerViewNovelReadHistoryList.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = mAdapter
        }

        // Passes the chapter id and STORY_DETAIL_REQUEST_CODE so that a RESULT_OK comes back
        // through onActivityResult and triggers a reload.
        mAdapter.setItemClickCallback { data ->
            data?.let {
                val uuid = it.storyId.toString()
                uuid.let {
                    val title = data.title.orEmpty()
                    if (data.isComic == true) {
                        ActivityNavigate.instance.onOpenComicStoryDetailActivity(requireContext(), uuid, title, data.chapterId.toString(), requestCode = STORY_DETAIL_REQUEST_CODE, source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                    } else {
                        ActivityNavigate.instance.onOpenStoryDetailActivity(requireContext(), uuid, title, data.chapterId.toString(), requestCode = STORY_DETAIL_REQUEST_CODE, source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                    }
                }
            }
        }
    }

    /**
     * Binds the view model events to this view's lifecycle so they stop when the view is
     * destroyed.
     */
    private fun setupObserver() {
        myHistoryViewModel.allBookmark
            .observe(
                viewLifecycleOwner,
                EventObserver { novels ->
                    binding.swipeRefreshLayout.setRefreshing(false)
                    // A new load resets the selection counter and its label to 0, because the rows
                    // it counted are replaced.
                    mAdapter.counter.counterSelection = 0
                    binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.select_number_item)?.let { String.format(it, 0) }
                    originalList.clear()
                    mCategoryList.clear()
                    checkSelectAllItemInLibrary()
                    // originalList becomes the full source for every later search and sort;
                    // updateList then refreshes the view from it.
                    originalList.addAll(novels.items)
                    updateList(originalList)
                    checkEmpty()
                    mainActivityViewModel.novelMode(isMultiDisable)
                }
            )

        // Removes the ids still held in deleteList from the adapter and originalList, then clears
        // the list and the loading state and leaves selection mode.
        myHistoryViewModel.deleteBookmark
            .observe(
                viewLifecycleOwner,
                EventObserver {
                    mAdapter.removeBookmarks(deleteList)
                    originalList.removeAll { deleteList.contains(it.storyId) }
                    deleteList.clear()
                    myHistoryViewModel.setLoading(false)
                    isSelectedMode = false
                    setStateSelected()
                }
            )

        myHistoryViewModel.deleteAllBookmarks
            .observe(
                viewLifecycleOwner,
                EventObserver {
                    // Only the adapter is emptied; adapterDataChangedObserver then updates the
                    // empty view and count.
                    mAdapter.clear()
                }
            )

        // setLoading(true) is called in deleteBookmarks and deleteAllBookmarks; the delete
        // observer sets it back to false.
        myHistoryViewModel.isLoading
            .observe(
                viewLifecycleOwner,
                EventObserver { loading ->
                    if (loading) {
                        loadingDialog.show()
                    } else {
                        loadingDialog.dismiss()
                    }
                }
            )
    }

    /**
     * Shows the refresh spinner; the allBookmark observer hides it when data arrives.
     */
    private fun fetchData() {
        binding.swipeRefreshLayout.setRefreshing(true)
        myHistoryViewModel.getAllBookmark(isTypeShelf)
    }

    /**
     * Held as a property so the same instance can be both registered and unregistered.
     */
    private val adapterDataChangedObserver = object : AdapterDataChangedObserver() {
        override fun onDataChanged() {
            setBookmarkView()
        }
    }

    /**
     * Sets loading first so the dialog shows while the view model deletes the given story ids.
     */
    private fun deleteBookmarks(bookmarkIds: List<Int>) {
        myHistoryViewModel.setLoading(true)
        myHistoryViewModel.deleteBookmarkStory(bookmarkIds)
    }

    private var endlessScrollListener: EndlessScrollListener? = null

    /**
     * Rebuilds the visible list from originalList. A search for "ab" keeps an item whose title,
     * writer name or chapter title lowercases to contain "ab", such as "Abc"; null fields never
     * match.
     */
    fun refreshSort() {
        mCategoryList.clear()

        if (currentSearchText.isNotBlank()) {
            val data = originalList.filter { item ->
                listOf(item.title, item.writerName, item.chapterTitle).any {
                    it?.lowercase()?.contains(currentSearchText.lowercase()) == true
                }
            }
            // A search replaces the instance instead of refilling it.
            this.mCategoryList = data.toMutableList()
        } else {
            this.mCategoryList.addAll(
                originalList
            )
        }

        // Values that match no branch leave the filtered list in originalList order.
        when (sort.sortSelect) {
            SortLibrary.FROM_UPDATE -> {
                // isReverse true uses the descending comparator, so the most recently updated
                // story comes first.
                mCategoryList.sortWith(if (!isReverse) compareBy<LibraryFavModel> { it.getStoryUpdateTimeUtcDate() } else compareByDescending<LibraryFavModel> { it.getStoryUpdateTimeUtcDate() })
                if (isEnableSortHaveUpdate &&
                    mCategoryList.size > 1
                ) {
                    // This second pass works only because sortWith is stable. Comparing
                    // `haveChapterUpdate() != true` puts false before true, so items with an update
                    // move to the front and each group keeps the date order from the pass above. A
                    // null flag counts as no update.
                    mCategoryList.sortWith(compareBy<LibraryFavModel> { it.haveChapterUpdate() != true })
                }
            }

            SortLibrary.FROM_READ -> {
                // Same scheme as FROM_UPDATE, keyed on the last read date instead of the update
                // time.
                mCategoryList.sortWith(if (!isReverse) compareBy<LibraryFavModel> { it.getLatestReadAtDate() } else compareByDescending<LibraryFavModel> { it.getLatestReadAtDate() })
                if (isEnableSortHaveUpdate &&
                    mCategoryList.size > 1
                ) {
                    // Same stable regrouping as in FROM_UPDATE, applied to the last-read order.
                    mCategoryList.sortWith(compareBy<LibraryFavModel> { it.haveChapterUpdate() != true })
                }
            }

            SortLibrary.FROM_CHAR -> {
                // The direction is inverted compared with the date modes: isReverse true gives
                // ascending titles, so "A" comes before "B".
                mCategoryList.sortWith(if (isReverse) compareBy<LibraryFavModel> { it.title } else compareByDescending<LibraryFavModel> { it.title })
                if (isEnableSortHaveUpdate &&
                    mCategoryList.size > 1
                ) {
                    mCategoryList.sortWith(compareBy<LibraryFavModel> { it.haveChapterUpdate() != true })
                }
            }
            else -> {}
        }

        // checkEmpty tests originalList, so a search with no hits leaves the empty container
        // hidden and the not-found layout below handles that case.
        mAdapter.setList(mCategoryList)

        checkEmpty()
        // Cases: a search with no hits shows the keyword layout and sends novelMode(true); an
        // empty list with no search only sets isMultiDisable; any results hide the layout and send
        // novelMode(false).
        if (currentSearchText.isNotBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            mainActivityViewModel.novelMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            mainActivityViewModel.novelMode(false)
            isMultiDisable = false
        }
        // The label counts adapter items, which reflects the filtered list.
        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.search_number_item), getAdapterCount())
        } else {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.number_item), getAdapterCount())
        }
    }

    private fun showConfirmClearAllHistory() {
        // Does nothing when there are no rows. Confirming the non-cancelable dialog starts the
        // delete-all request.
        if (mAdapter.itemCount == 0) return

        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.clear_all_history))
            .setMessage(getString(R.string.do_you_want_to_delete_all_history))
            .setCancelable(false)
            .setPositiveButton(R.string.confirm) { _, _ ->
                deleteAllBookmarks()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun deleteAllBookmarks() {
        myHistoryViewModel.setLoading(true)
        myHistoryViewModel.deleteAllBookmarkStory()
    }

    private fun emitReadHistoryCount(count: Int) {
        // Assigns the LiveData value directly, so callers must be on the main thread; all callers
        // here are UI callbacks or observers.
        mainActivityViewModel.myShelfReadHistoryCount.value = count
    }

    override fun onChangeSort(sort: SortLibrary) {
        // Persists sort.params, or 1 when it is null, under "HISTORY" so focusPageFragment can
        // restore it, then re-sorts.
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "HISTORY")
        refreshSort()
    }

    internal fun checkEmpty() {
        // Judges emptiness by the unfiltered originalList, not by the adapter.
        if (originalList.isEmpty()) {
            binding.emptyContainer.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.emptyContainer.visibility = View.GONE
        }
    }
    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, including on return from a story screen.
        fetchData()
    }
    /**
     * When the first value of the stored filter pair is true, restores the saved sort through
     * LibraryPref.getSort and falls back to the default history sort if none is saved; otherwise
     * it reapplies the current sort. Both paths re-sort through onChangeSort.
     */
    fun focusPageFragment() {
        checkEmpty()
        mainActivityViewModel.novelMode(isMultiDisable)
        LibraryPref.filterPref(requireContext(), "HISTORY").let {
            if (it.first == true) {
                onChangeSort(it.second?.let { it1 -> LibraryPref.getSort(it1) } ?: SortLibrary.defaultHistory())
            } else {
                onChangeSort(sort.sortSelect ?: SortLibrary.defaultHistory())
            }
        }
    }

    fun initSnackBar(message: String = getString(R.string.delete_snack_history)) {
        // The snackbar text is empty and it lasts 2000 ms; the custom view supplies the visible
        // message.
        val snackbar = Snackbar.make(binding.root, "", 2000)
        val snackBarView = snackbar.view

        val background = ContextCompat.getDrawable(requireContext(), R.drawable.container_snackbar)

        val customView = layoutInflater.inflate(
            R.layout.layout_snackbar_complete_thread,
            null
        )
        val textMessage = customView.findViewById<TextView>(R.id.text_view_message_snack)
        textMessage!!.text = message
        val buttonClose = customView.findViewById<ImageView>(R.id.imv_close_snack)
        buttonClose!!.setOnClickListener { snackbar.dismiss() }
        // The close button gets a dismiss listener but is hidden, so the snackbar only disappears
        // on timeout.
        buttonClose!!.visibility = View.GONE

        snackBarView.background = background

        val snackBarLayout = snackBarView as Snackbar.SnackbarLayout
        // Inserting the view at index 0 places the custom layout before the default snackbar
        // content.
        snackBarLayout.addView(customView, 0)
        snackbar.show()
    }
}
