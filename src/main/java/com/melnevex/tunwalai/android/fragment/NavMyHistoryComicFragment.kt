/*
 * Shows the user's reading history as a list or grid, with search, sorting, an option to pin
 * stories that have chapter updates, and single or multi-select deletion. Data arrives when
 * onResume calls fetchData, and the allBookmark observer fills the inherited originalList.
 * updateList and refreshSort then build mCategoryList from originalList by filtering on
 * currentSearchText and sorting by sort, isReverse and isEnableSortHaveUpdate, and hand the result
 * to mAdapter. Edit mode comes from the shared MainActivityViewModel.isEnableEditMode. Deletions
 * collect story ids in deleteList until the view model's deleteBookmark event removes them. Sort
 * direction, the pin switch and the chosen filter are saved in LibraryPref under the "HISTORY"
 * key.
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
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.data.PaginationResult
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

class NavMyHistoryComicFragment : FavoriteStoryFragmentV2(), LibraryNovelSortDialogFragment.Delegate {

    /**
     * Uses the profile id from the app-wide user info, and falls back to the superclass value when
     * the user info or its profile model is null.
     */
    override fun getProfileID(): String? =
        AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: super.getProfileID()

    /**
     * Lazy because requireContext only works once the fragment is attached. The addToLibrary
     * action and the isLoading observer share this one dialog.
     */
    private val loadingDialog: CustomProgressDialog by lazy { CustomProgressDialog(requireContext()) }
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentMyHistotyChapterBinding

    /**
     * Created once per fragment instance, so it outlives each view. That is why onDestroyView
     * unregisters the data observer and setupRecyclerView registers it again.
     */
    internal val mAdapter: NovelReadHistoryListAdapter by lazy { NovelReadHistoryListAdapter() }

    /**
     * Runs setBookmarkView on every adapter change, such as removeBookmarks after a delete, so the
     * empty view and the shared count follow the adapter.
     */
    private val adapterDataChangedObserver = object : AdapterDataChangedObserver() {
        override fun onDataChanged() {
            setBookmarkView()
        }
    }

    private var endlessScrollListener: EndlessScrollListener? = null

    private var tracker: SelectionTracker<Long>? = null
    internal val mainActivityViewModel: MainActivityViewModel by sharedViewModel()
    private val myHistoryViewModel: MyHistoryViewModel by viewModel()

    /**
     * Chooses the empty view from itemCount but sends getRealItemCount, a separate adapter count,
     * to the shared view model.
     */
    private fun setBookmarkView() {
        binding.emptyContainer.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
        emitReadHistoryCount(mAdapter.getRealItemCount())
    }

    private var isSelectedMode = false

    /**
     * When true, refreshSort runs a second sort that moves stories with chapter updates ahead of
     * the rest. It is read from the sticky pref in initInstance and saved by the switch.
     */
    var isEnableSortHaveUpdate = false
    /**
     * Written by refreshSort and checkEmpty. The allBookmark observer and focusPageFragment pass
     * it to mainActivityViewModel.comicMode.
     */
    var isMultiDisable = false
    /**
     * Overwritten from the saved pref in initInstance. For the two date sorts, true means
     * descending (newest first). For FROM_CHAR, true means ascending by title.
     */
    var isReverse = true
    /**
     * Any non-blank value makes refreshSort filter the list. The IME search action, the clear
     * button, clearUIState and the TextWatcher set it, and the watcher only does so when the field
     * becomes empty.
     */
    var currentSearchText = ""
    /**
     * Picks which count label refreshSort and the edit-mode observer show: the search_number_item
     * format when true, number_item otherwise.
     */
    var isSearchCtrl = false

    /**
     * The list currently on screen, always rebuilt from originalList by refreshSort. In search
     * mode it is replaced by a new list, so outside references to it can go stale.
     */
    internal var mCategoryList: MutableList<LibraryFavModel> = mutableListOf()

    /**
     * Replaced as a whole by onChangeSort. It is passed to the sort dialog so the dialog opens on
     * the current choice.
     */
    private var sort = SortFilter(SortLibrary.defaultHistory())


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with attachToParent false because the fragment manager attaches the returned
        // root itself.
        binding = FragmentMyHistotyChapterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initInstance wires listeners and the edit-mode observer first. setupRecyclerView then
        // attaches the adapter, and setupObserver subscribes to the view model. No data is
        // requested here, because onResume calls fetchData.
        initInstance()
        setupRecyclerView()
        setBookmarkView()
        setupObserver()
    }

    override fun showLoading(isLoading: Boolean) {
        binding.progressbarLoading.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A null list is ignored, leaving the current content. The count emitted here is the
     * unfiltered size, and refreshSort then clears and rebuilds mCategoryList anyway.
     */
    override fun updateList(list: List<LibraryFavModel>?) {
        list?.let {
            mCategoryList.clear()
            mCategoryList.addAll(list)
            emitReadHistoryCount(mCategoryList.size)
            refreshSort()
        }
    }

    override fun getAdapterCount(): Int = mAdapter.itemCount
    override fun getAdapterSelectCount(): Int = mAdapter.counter.counterSelection

    /**
     * onChangeSort saves the default sort and refreshes. Clearing the search field then fires the
     * TextWatcher, which sees empty text, sets isSearchCtrl false and refreshes again.
     */
    override fun clearUIState() {
        currentSearchText = ""
        onChangeSort(SortLibrary.defaultHistory())
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so without this the observer would still call
        // setBookmarkView after binding points at a destroyed view.
        mAdapter.unregisterAdapterDataObserver(adapterDataChangedObserver)
        // Resetting here makes a recreated view start outside selection mode.
        isSelectedMode = false
        tracker?.clearSelection()
    }

    /**
     * Story ids waiting to be deleted. The confirm dialogs fill it, and the deleteBookmark
     * observer, pull-to-refresh and a RESULT_OK from the detail screen clear it.
     */
    private val deleteList: MutableList<Int> = mutableListOf()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for the detail screen started by an item click with
        // STORY_DETAIL_REQUEST_CODE, and only when that screen returned RESULT_OK.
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

        // The pref returns a pair; only its second value, the saved direction, is used.
        val (_, reverse) = LibraryPref.reversePref(requireContext(), "HISTORY")
        isReverse = reverse

        // Restores the pin switch and the flag together, so the first refreshSort matches what the
        // switch shows.
        val (_, isSticky) = LibraryPref.stickyPref(requireContext(), "HISTORY")
        binding.layoutSearAndSort.switchText.isChecked = isSticky
        isEnableSortHaveUpdate = isSticky

        if (isReverse) {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
        } else {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
        }
        mainActivityViewModel.clearState()
        val enableEditModeLiveData = mainActivityViewModel.isEnableEditMode
        // Entering edit mode shows the select-all and action bars, resets the selection label to
        // 0, and disables search, its clear button and pull-to-refresh. Leaving edit mode reverses
        // this and clears the adapter's selection.
        enableEditModeLiveData.observe(viewLifecycleOwner, { isEnableEdit ->
            mAdapter.setIsEditMode(isEnableEdit)
            binding.swipeRefreshLayout.isEnabled = !isEnableEdit
            if (isEnableEdit) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text = String.format(
                    getString(R.string.select_number_item),
                    0
                )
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
            // Runs after the branches above, so the action bar stays hidden even in edit mode when
            // the list is empty.
            if (getAdapterCount() == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            // Repeats the label logic at the end of refreshSort so the count is right after each
            // toggle.
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text = String.format(
                    getString(R.string.search_number_item),
                    getAdapterCount()
                )
            } else {
                binding.layoutSearAndSort.txtChapterCount.text = String.format(
                    getString(R.string.number_item),
                    getAdapterCount()
                )
            }
        })

        // Pull-to-refresh reloads from the view model and drops any pending selection and delete
        // ids.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchData()
            tracker?.clearSelection()
            deleteList.clear()
            setTextViewDeleteState()
        }
        // The dialog reports the user's choice back through the Delegate's onChangeSort.
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            LibraryNovelSortDialogFragment.withCurrentFilter(sort).also {
                it.historyPage()
                it.show(childFragmentManager, "LibrarySortDialog")
            }
        }
        // Flips the direction, updates the icon, saves the new value and re-sorts at once. No
        // refetch is needed because sorting runs on originalList in memory.
        binding.layoutSearAndSort.imgSort.setOnClickListener {
            isReverse = !isReverse
            if (isReverse) {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
            } else {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
            }
            LibraryPref.setReveresePref(requireContext(), isReverse, "HISTORY")
            refreshSort()
        }

        // Saves the pin choice and re-sorts, which adds or removes the updated-first pass.
        binding.layoutSearAndSort.switchText.setOnCheckedChangeListener { _, isChecked ->
            isEnableSortHaveUpdate = isChecked

            LibraryPref.setStickyPref(requireContext(), isEnableSortHaveUpdate, "HISTORY")
            refreshSort()
        }
        // Only the IME search action commits the typed text and turns search mode on. Returning
        // true consumes that action; any other action returns false and gets default handling.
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
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Fires only when the field becomes empty, by typing or by clear(). It leaves search
            // mode and shows the full list again. Non-empty edits do not filter until the search
            // action.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    refreshSort()
                }
            }

            // Shows the clear button for any non-empty text. The INVISIBLE state is set in
            // onTextChanged.
            override fun afterTextChanged(s: Editable?) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }
        })

        // After selectAll, the label reads the adapter's own counter rather than counting locally.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            mAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text = String.format(
                getString(R.string.select_number_item),
                mAdapter.counter.counterSelection
            )
            checkSelectAllItemInLibrary()
        }

        // Unlike the TextWatcher path, this also calls comicMode(false) before re-sorting.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            isSearchCtrl = false
            mainActivityViewModel.comicMode(false)
            refreshSort()
        }

        // Only toggles the shared flag. The isEnableEditMode observer above then rebuilds the UI.
        binding.btnCancel.setOnClickListener {
            mainActivityViewModel.toggleIsEnableEditMode()
        }
        // Collects checked items from mCategoryList, so only rows that pass the current search are
        // deleted. For example, 5 rows with 2 checked gives a message formatted with 2, and on
        // confirm their two storyIds are appended to deleteList.
        binding.btnDelete.setOnClickListener {
            val confirmDeleteBottomSheetDialogFragment = ConfirmDeleteBottomSheetDialogFragment()
            val listForDelete = ArrayList<LibraryFavModel>()
            mCategoryList.forEach {
                if (it.isChecked) {
                    listForDelete.add(it)
                }
            }
            val message = getString(R.string.format_multi_delete_story_history)
            val updateMessage = String.format(message, listForDelete.size)
            confirmDeleteBottomSheetDialogFragment.setMessage(updateMessage)
            confirmDeleteBottomSheetDialogFragment.setListener {
                deleteList.addAll(listForDelete.map { it.storyId })
                deleteBookmarks(deleteList)
            }
            confirmDeleteBottomSheetDialogFragment.show(childFragmentManager, "confirmDelete")
        }

        mAdapter.setActionSheetListener(object : FavoriteStoryAdapter.ActionSheetListener {
            override fun onToStory(position: Int, info: LibraryFavModel) {
                val id = info.storyId.toString()
                val storyName = info.title ?: ""
                if (info.isComic) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                        requireContext(),
                        id,
                        storyName,
                        source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                    )
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        requireContext(),
                        id,
                        storyName,
                        source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                    )
                }
            }

            override fun addToLibrary(position: Int, info: LibraryFavModel) {
                // Runs the favourite request on the io scheduler and delivers on the main one. The
                // dialog shows on subscribe and is dismissed in the completion callback. The
                // member id from UserStorage must be non-null, or !! throws before the request is
                // built.
                MemberAPI.getApiService().favStory(
                    "TUNWALAI_222",
                    UserStorage.getMelnevexId()!!,
                    info.storyId.toString()
                )
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .doOnSubscribe {
                        loadingDialog.show()
                    }
                    .subscribe(
                        ResultSingleObserver(
                            completion = {
                                loadingDialog.dismiss()
                            },
                        )
                    )
            }

            // Asks to confirm a single story, formatting its title (empty when null) into the
            // message, then deletes through the same deleteList path as multi-select.
            override fun onCallDelete(position: Int, info: LibraryFavModel) {
                val confirmDeleteBottomSheetDialogFragment = ConfirmDeleteBottomSheetDialogFragment()
                val message = getString(R.string.format_delete_story_history)
                confirmDeleteBottomSheetDialogFragment.setMessage(
                    String.format(
                        message,
                        info.title ?: ""
                    )
                )
                confirmDeleteBottomSheetDialogFragment.setListener {
                    deleteList.add(info.storyId)
                    deleteBookmarks(deleteList)
                }
                confirmDeleteBottomSheetDialogFragment.show(childFragmentManager, "confirmDelete")
            }

            // context?. skips the label when the fragment is detached. The delete button is found
            // on the fragment's view by id and enabled only while the adapter's selection count is
            // above zero.
            override fun onSelectItem(selectedCount: Int) {
                binding.layoutSearAndSort.txtCountSelection.text =
                    context?.getString(R.string.select_number_item)
                        ?.format(
                            selectedCount
                        )
                view?.findViewById<View>(R.id.btn_delete)?.isEnabled =
                    getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }
        })

        // Fills the comic wording into generic string formats. The button switches the bottom
        // navigation to the COMIC tab through the shared subject.
        binding.emptyContainer.setTitle(String.format(getString(R.string.txt_empty_shelf_novel_history), getString(R.string.comic)))
        binding.emptyContainer.setButtonText(String.format(getString(R.string.btn_find_novel), getString(R.string.comic)))
        binding.emptyContainer.setImageResource(R.drawable.tunya_holding_book)
        binding.emptyContainer.buttonVisible = true
        binding.emptyContainer.setOnButtonClickListener {
            mainActivityViewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.COMIC)
        }
    }

    /**
     * Clears any tracker selection and pushes the current isSelectedMode flag to the adapter. The
     * deleteBookmark observer calls this after setting the flag to false.
     */
    private fun setStateSelected() {
        tracker?.clearSelection()
        mAdapter.setSelectedMode(isSelectedMode)
        setTextViewDeleteState()
    }

    private fun setTextViewDeleteState() {
    }

    private fun setupRecyclerView() {
        // Uses 4 columns when the isLargeScreen resource is true, otherwise 3. Both layout
        // managers are built once here and reused on each mode toggle.
        val gridLayoutManager = GridLayoutManager(requireContext(), if (resources.getBoolean(R.bool.isLargeScreen)) 4 else 3, GridLayoutManager.VERTICAL, false)
        val linearLayoutManager = LinearLayoutManager(requireContext(), GridLayoutManager.VERTICAL, false)
        // Swaps the layout manager on the adapter and the RecyclerView together.
        // notifyDataSetChanged makes the adapter rebind every row for the new layout.
        mainActivityViewModel.isUIGridMode.observe(viewLifecycleOwner, { it ->
            if (it) {
                mAdapter.layoutManager = gridLayoutManager
            } else {
                mAdapter.layoutManager = linearLayoutManager
            }
            binding.recyclerViewNovelReadHistoryList.layoutManager = mAdapter.layoutManager
            mAdapter.notifyDataSetChanged()
        })

        // Registered before the adapter is attached, so the first data change already updates the
        // empty view.
        mAdapter.registerAdapterDataObserver(adapterDataChangedObserver)
        binding.recyclerViewNovelReadHistoryList.apply {
            setHasFixedSize(true)
            // Starts in linear layout. The isUIGridMode observer replaces this once the LiveData
            // delivers a value.
            layoutManager = linearLayoutManager
            adapter = mAdapter
        }

        // Unlike onToStory, this passes the chapter id and STORY_DETAIL_REQUEST_CODE, so returning
        // with RESULT_OK reloads the list through onActivityResult.
        mAdapter.setItemClickCallback {
            it?.let {
                val id = it.storyId.toString()
                val storyName = it.title ?: ""
                if (id != null) {
                    if (it.isComic) {
                        ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                            requireContext(),
                            id,
                            storyName,
                            it.chapterId.toString(),
                            requestCode = STORY_DETAIL_REQUEST_CODE,
                            source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                        )
                    } else {
                        ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                            requireContext(),
                            id,
                            storyName,
                            it.chapterId.toString(),
                            requestCode = STORY_DETAIL_REQUEST_CODE,
                            source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                        )
                    }
                }
            }
        }
    }

    private fun setupObserver() {
        // Resets the selection counter and label, then replaces originalList with the new items.
        // updateList re-applies search and sort. comicMode then gets the isMultiDisable value that
        // refreshSort and checkEmpty left.
        myHistoryViewModel.allBookmark.observe(viewLifecycleOwner, EventObserver<PaginationResult<LibraryFavModel>> {
            binding.swipeRefreshLayout.isRefreshing = false
            mAdapter.counter.counterSelection = 0
            binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.select_number_item)?.format(0)
            originalList.clear()
            mCategoryList.clear()
            checkSelectAllItemInLibrary()
            originalList.addAll(it.items)
            updateList(originalList)
            checkEmpty()
            mainActivityViewModel.comicMode(isMultiDisable)
        })

        // Both removals read deleteList, so it must be cleared only after them. mCategoryList is
        // not rebuilt here; the adapter and originalList are trimmed directly.
        myHistoryViewModel.deleteBookmark.observe(viewLifecycleOwner, EventObserver {
            mAdapter.removeBookmarks(deleteList)
            originalList.removeAll { deleteList.contains(it.storyId) }
            deleteList.clear()
            myHistoryViewModel.setLoading(false)
            isSelectedMode = false
            setStateSelected()
        })

        // Clears only the adapter. originalList and mCategoryList keep their items until the next
        // fetch.
        myHistoryViewModel.deleteAllBookmarks.observe(viewLifecycleOwner, EventObserver {
            mAdapter.clear()
        })

        // Drives the shared loading dialog. deleteBookmarks and deleteAllBookmarks set it to true,
        // and the deleteBookmark observer sets it back to false.
        myHistoryViewModel.isLoading.observe(viewLifecycleOwner, EventObserver {
            if (it) loadingDialog.show() else loadingDialog.dismiss()
        })
    }

    /**
     * Shows the refresh spinner at once. The allBookmark observer turns it off. isTypeShelf comes
     * from the superclass and is set by newInstance.
     */
    private fun fetchData() {
        binding.swipeRefreshLayout.isRefreshing = true
        myHistoryViewModel.getAllBookmark(isTypeShelf)
    }

    private fun deleteBookmarks(bookmarkIds: List<Int>) {
        myHistoryViewModel.setLoading(true)
        myHistoryViewModel.deleteBookmarkStory(bookmarkIds)
    }

    /**
     * Rebuilds the displayed list in four steps: filter, primary sort, optional updated-first
     * pass, then hand-off to the adapter. It ends by updating the empty views, isMultiDisable,
     * comicMode and the count label.
     */
    fun refreshSort() {
        mCategoryList.clear()

        // Blank text, such as only spaces, counts as no search.
        val isSearchMode = !currentSearchText.isBlank()

        if (isSearchMode) {
            // Matches a case-insensitive substring in the title, writer name or chapter title. A
            // null field never matches. For example, "moon" matches the title "Blue Moon".
            val searchResult = originalList.filter { item ->
                (item.title?.lowercase()?.contains(currentSearchText.lowercase())) == true ||
                (item.writerName?.lowercase()?.contains(currentSearchText.lowercase())) == true ||
                (item.chapterTitle?.lowercase()?.contains(currentSearchText.lowercase())) == true
            }.toMutableList()
            mCategoryList = searchResult
        } else {
            mCategoryList.addAll(originalList)
        }


        // The second pass ranks only by haveChapterUpdate. sortWith is stable, so each group keeps
        // the primary order. For example, B newest, C, A oldest sorts descending to B, C, A; if A
        // and C have updates, the pass gives C, A, B.
        when (sort.sortSelect) {
            com.melnevex.tunwalai.android.flow.library.data.SortLibrary.FROM_UPDATE -> {
                mCategoryList.sortWith(
                    if (!isReverse) {
                        compareBy { it.getStoryUpdateTimeUtcDate() }
                    } else {
                        compareByDescending { it.getStoryUpdateTimeUtcDate() }
                    }

                )
                // Lists of zero or one item are already in order, so the pass is skipped.
                if (isEnableSortHaveUpdate && mCategoryList.size > 1) {
                    mCategoryList.sortWith { story, story2 ->
                        if (story.haveChapterUpdate() && story2.haveChapterUpdate()) {
                            0
                        } else if (story.haveChapterUpdate()) {
                            -1
                        } else if (story2.haveChapterUpdate()) {
                            1
                        } else {
                            0
                        }
                    }
                }
            }

            // Same structure as FROM_UPDATE, but keyed on the latest read time.
            com.melnevex.tunwalai.android.flow.library.data.SortLibrary.FROM_READ -> {
                mCategoryList.sortWith(
                    if (!isReverse) {
                        compareBy { it.getLatestReadAtDate() }
                    } else {
                        compareByDescending { it.getLatestReadAtDate() }
                    }

                )
                if (isEnableSortHaveUpdate && mCategoryList.size > 1) {
                    mCategoryList.sortWith { story, story2 ->
                        if (story.haveChapterUpdate() && story2.haveChapterUpdate()) {
                            0
                        } else if (story.haveChapterUpdate()) {
                            -1
                        } else if (story2.haveChapterUpdate()) {
                            1
                        } else {
                            0
                        }
                    }
                }
            }

            // The direction mapping is the opposite of the date sorts: isReverse true gives
            // ascending titles. compareBy places null titles before non-null ones.
            com.melnevex.tunwalai.android.flow.library.data.SortLibrary.FROM_CHAR -> {
                mCategoryList.sortWith(
                    if (isReverse) {
                        compareBy { it.title }
                    } else {
                        compareByDescending { it.title }
                    }
                )
                if (isEnableSortHaveUpdate && mCategoryList.size > 1) {
                    mCategoryList.sortWith { story, story2 ->
                        if (story.haveChapterUpdate() && story2.haveChapterUpdate()) {
                            0
                        } else if (story.haveChapterUpdate()) {
                            -1
                        } else if (story2.haveChapterUpdate()) {
                            1
                        } else {
                            0
                        }
                    }
                }
            }
            else -> {
            }
        }
        // Passes the list to the adapter, which fires adapterDataChangedObserver and so
        // setBookmarkView.
        mAdapter.setList(mCategoryList)

        // checkEmpty looks at originalList, so the general empty view appears only when there is
        // no history at all, not when a search finds nothing.
        checkEmpty()
        // A search with no hits shows the keyword in the search-empty layout and calls
        // comicMode(true). An empty list without a search only hides that layout. Any non-empty
        // result calls comicMode(false).
        if (!currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            mainActivityViewModel.comicMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            mainActivityViewModel.comicMode(false)
            isMultiDisable = false
        }

        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(
                getString(R.string.search_number_item),
                getAdapterCount()
            )
        } else {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(
                getString(R.string.number_item),
                getAdapterCount()
            )
        }
    }

    private fun showConfirmClearAllHistory() {
        // Does nothing when the adapter is empty. The dialog cannot be cancelled by tapping
        // outside, and only the positive button deletes.
        if (mAdapter.itemCount == 0) return
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.clear_all_history))
            .setMessage(getString(R.string.do_you_want_to_delete_all_history))
            .setCancelable(false)
            .setPositiveButton(R.string.confirm) { _, _ ->
                deleteAllBookmarks()
            }
            .setNegativeButton(com.tapjoy.sdk.R.string.cancel, null)
            .show()
    }

    /**
     * Shows the loading dialog first. The deleteAllBookmarks observer then clears the adapter.
     */
    private fun deleteAllBookmarks() {
        myHistoryViewModel.setLoading(true)
        myHistoryViewModel.deleteAllBookmarkStory()
    }

    private fun emitReadHistoryCount(count: Int) {
        // Publishes the count to the activity-scoped view model, so other screens sharing it can
        // show the number.
        mainActivityViewModel.myShelfReadHistoryCount.value = count
    }

    /**
     * Replaces the filter, relabels the filter button and saves the sort's params, using 1 when
     * params is null. It then re-sorts in memory without refetching.
     */
    override fun onChangeSort(sort: SortLibrary) {
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "HISTORY")
        refreshSort()
    }

    companion object {
        /**
         * Passed when opening a story from an item click and checked again in onActivityResult.
         */
        private const val STORY_DETAIL_REQUEST_CODE = 1847
        /**
         * A null type is stored as "n", the same as the default.
         */
        fun newInstance(type: String? = "n") = NavMyHistoryComicFragment().apply {
            isTypeShelf = type ?: "n"
        }
    }

    /**
     * Based on the unfiltered originalList. It only ever sets isMultiDisable to true; refreshSort
     * is what sets it back to false.
     */
    internal fun checkEmpty(){
        if (originalList.isEmpty()){
            binding.emptyContainer.visibility = View.VISIBLE
            isMultiDisable = true
        }else{
            binding.emptyContainer.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, including a return from the detail screen, where
        // onActivityResult may also have started a fetch.
        fetchData()
    }

    /**
     * Re-applies the saved filter when the pref's first value is true, mapping the stored param
     * through LibraryPref.getSort. Otherwise it keeps the current sort, falling back to the
     * default history sort.
     */
    fun focusPageFragment(){
        checkEmpty()
        mainActivityViewModel.comicMode(isMultiDisable)
        LibraryPref.filterPref(requireContext(), "HISTORY").also { filterPref ->
            if (filterPref.first) {
                val param = filterPref.second
                onChangeSort(param?.let { LibraryPref.getSort(param) }
                    ?: SortLibrary.defaultHistory())
            } else {
                onChangeSort(sort.sortSelect ?: SortLibrary.defaultHistory())
            }
        }
    }

    fun initSnackBar(
        message: String = getString(R.string.delete_snack_history)
    ){
        // The snackbar's own text is empty and it lasts 2000 ms. The message is shown by the
        // inflated custom view instead.
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.container_snackbar
        )
        val customView: View =
            layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        customView.findViewById<TextView>(R.id.text_view_message_snack)!!.text =
            message
        val imvClose: ImageView = customView.findViewById<ImageView>(R.id.imv_close_snack)!!
        // The close icon is hidden, yet it still gets a dismiss listener.
        imvClose.visibility = View.GONE
        imvClose.setOnClickListener {
            snackbar.dismiss()
        }
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        // Inserting at index 0 puts the custom view first inside the snackbar layout, ahead of its
        // built-in children.
        snackbarLayout.addView(customView, 0)
        snackbar.show()
    }
}
