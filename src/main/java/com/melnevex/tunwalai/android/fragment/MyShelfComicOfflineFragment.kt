/*
 * Shows the user's downloaded comics as a searchable, sortable list or grid whose items can be
 * multi-selected and deleted. When the stored user info lacks isDisableAds, it shows a buy-VIP
 * layout instead. fetchDatabase loads rows on the IO dispatcher into originalList, and refreshSort
 * derives mListData from it by keyword and by the chosen sort before handing it to the adapter.
 * Edit mode comes from the shared MainActivityViewModel's isEnableEditMode, and the selection
 * count lives in the adapter's selectCount, which the header texts mirror. Views are wired once in
 * onViewCreated, and data reloads on resume, after a VIP check, on swipe refresh or after a
 * top-up.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.adapter.ComicOfflineLibraryAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentLibraryOfflineBinding
import com.melnevex.tunwalai.android.databinding.LayoutMyShelfOfflineNoVipBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryNovelSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.data.SortFilter
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.repository.MetaLibraryComicOfflineRepository
import com.melnevex.tunwalai.android.repository.OfflineChapterRepository
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements LibraryNovelSortDialogFragment.Delegate so the sort dialog opened from
 * buttonStoryFilter reports the chosen sort back through onChangeSort.
 */
class MyShelfComicOfflineFragment : BaseFragment(), NavHomeInterface,
    LibraryNovelSortDialogFragment.Delegate {

    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the hosting activity; edit mode,
     * grid mode, the download count and comicMode flags pass through it.
     */
    internal val mViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Created on first use with the activity current at that moment; shown during deletion and
     * favouriting.
     */
    private val mProgressDialog: TransparentProgressDialog? by lazy { TransparentProgressDialog(activity) }
    /**
     * Runs on the main dispatcher; onDestroy cancels its children but not the scope itself.
     */
    internal val mainScope = MainScope()
    /**
     * Full unfiltered set from the last load; refreshSort filters from it and checkEmpty judges
     * emptiness by it alone.
     */
    internal var originalList: MutableList<MetaLibraryComicOfflineInfo> = mutableListOf()
    /**
     * The filtered, sorted list given to the adapter; refreshSort may replace this instance with a
     * new list.
     */
    internal var mListData: MutableList<MetaLibraryComicOfflineInfo> = mutableListOf()
    private var onScrollListener: EndlessRecyclerOnScrollListener? = null
    /**
     * Current sort choice, replaced only through onChangeSort.
     */
    private var sort: SortFilter = SortFilter(SortLibrary.defaultOffline())
    /**
     * Assigned only by the stub's inflate listener, so it must not be read before the no-VIP stub
     * has been inflated.
     */
    private lateinit var stubBinding: LayoutMyShelfOfflineNoVipBinding
    lateinit var binding: FragmentLibraryOfflineBinding

    /**
     * Built lazily on first access; item taps are routed to onOfflineItemClicked.
     */
    internal val mOfflineAdapter: ComicOfflineLibraryAdapter by lazy {
        ComicOfflineLibraryAdapter(false, { item -> onOfflineItemClicked(item) }, false)
    }

    private val typeTab: String get() = arguments?.getString(TYPE_TAB) ?: "n"

    /**
     * Loaded from LibraryPref in initValue and flipped by the sort icon; refreshSort reads it to
     * pick the sort direction.
     */
    var isReverse = true
    var isLoading = false
    var isEditMode = false
    /**
     * True after an IME search action and false after clearing; it picks the search or plain
     * item-count string.
     */
    var isSearchCtrl = false

    /**
     * Recomputed by refreshSort, checkEmpty and deleteAllSelect, then reported through
     * mViewModel.comicMode.
     */
    var isMultiDisable = false
    var currentSearchText: String = ""
    var lastCheckSelectAll: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLibraryOfflineBinding.inflate(layoutInflater, container, false)
        binding.viewStubOfflineNoVip.run {
            // Registered before any inflation can happen, so stubBinding is set as soon as
            // safeInflate inflates the stub.
            setOnInflateListener { _, inflated ->
                stubBinding = LayoutMyShelfOfflineNoVipBinding.bind(inflated)
            }
        }
        return binding.root
    }

    /**
     * Called from onPause: it unchecks every adapter item, zeroes the selection counter and
     * redraws, so no partial selection survives leaving the screen. It does not change the view
     * model's edit-mode flag.
     */
    private fun cancelStateDelete() {
        isEditMode = false
        mOfflineAdapter.items.map {
            it.isChecked = false
        }
        mOfflineAdapter.selectCount.counterSelection = 0
        mOfflineAdapter.notifyDataSetChanged()
    }

    /**
     * Deletes every checked adapter item from both offline repositories, then removes the same
     * objects from originalList, mListData and the adapter and subtracts their number from the
     * selection counter. Example: five items with two checked and a counter of 2 leave three items
     * and a counter of 0.
     */
    internal fun deleteAllSelect() {
        mProgressDialog?.show()
        // Block touches while the selected items are being deleted
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        // Launched in mainScope so onDestroy can cancel it; the loop runs on main and hops to
        // Dispatchers.IO once per item.
        mainScope.launch {
            val mDeleteList = arrayListOf<MetaLibraryComicOfflineInfo>()
            mOfflineAdapter.items.forEach { offlineInfo ->
                withContext(Dispatchers.IO) {
                    if (offlineInfo.isChecked) {
                        // The item's chapters are removed before its library row, both keyed by
                        // offlineInfo.id.
                        OfflineChapterRepository.getInstance()
                            .delete(offlineInfo.id)
                        MetaLibraryComicOfflineRepository.getInstance()
                            .delete(offlineInfo.id)
                        mDeleteList.add(offlineInfo)
                    }
                }
            }
            // Removing from all three lists keeps the source list, the filtered list and the
            // adapter in step, so a later refreshSort does not bring deleted items back.
            originalList.removeAll(mDeleteList)
            mListData.removeAll(mDeleteList)
            mOfflineAdapter.items.removeAll(mDeleteList)
            // Only checked items were deleted, so the counter drops by exactly the number removed.
            mOfflineAdapter.selectCount.counterSelection -= mDeleteList.size
            mProgressDialog?.dismiss()
            mOfflineAdapter.notifyDataSetChanged()
            // Touch is restored only after the lists are updated; if the coroutine is cancelled
            // first, onDestroy clears the flag.
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            // Publishes the remaining adapter size as the download count.
            updateDownloadedList()
            checkSelectAllItemInLibrary()

            binding.layoutSearAndSort.txtCountSelection.text =
                context?.getString(R.string.select_number_item)?.let {
                    String.format(
                        it,
                        mOfflineAdapter.selectCount.counterSelection
                    )
                }
            // In search mode the result count is shown, and the not-found layout appears when
            // deletion emptied the filtered result.
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.search_number_item), mOfflineAdapter.itemCount)
                binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
                binding.layoutSearchEmpty.root.visibility =
                    if (mOfflineAdapter.itemCount != 0) View.GONE else View.VISIBLE
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.number_item), mOfflineAdapter.itemCount)
            }
            mViewModel.clearState()
            checkEmpty()
            // With nothing left, the multi-select bar is hidden and comicMode is told multi-select
            // is disabled.
            if (mOfflineAdapter.itemCount == 0) {
                isMultiDisable = true
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            mViewModel.comicMode(isMultiDisable)
            // Shows the default delete-complete message.
            initSnackBar()
        }
    }

    /**
     * Pushes the adapter's current item count into the view model's myShelfDownloadCount.
     */
    private fun updateDownloadedList() {
        mViewModel.myShelfDownloadCount.value = mOfflineAdapter.items.size
    }

    /**
     * Label reads "deselect all" when the counter equals the shown item count. For example, 3
     * items with 3 selected gives deselect, and 3 with 2 gives select. An empty list with a zero
     * counter also counts as all selected.
     */
    internal fun checkSelectAllItemInLibrary() {
        if (mOfflineAdapter.itemCount == mOfflineAdapter.selectCount.counterSelection) {
            binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.text_deselect_all)
        } else {
            binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.text_select_all)
        }
        // Looked up through view, so it does nothing when the view is gone; delete is enabled only
        // while the counter is above zero.
        view?.findViewById<View>(R.id.btn_delete)?.isEnabled =
            mOfflineAdapter.selectCount.counterSelection > 0
    }

    /**
     * Wires every control and observer; it runs from onViewCreated because it observes
     * viewLifecycleOwner.
     */
    fun initValue() {
        // setupAction runs first, so any listener set again below replaces the one it set.
        setupAction()
        // Direction is the second value of the pair stored under the "OFFLINE" key.
        isReverse = LibraryPref.reversePref(requireContext(), "OFFLINE").second
        if (isReverse) {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
        } else {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
        }
        // Resets the search and reapplies the current sort over the whole originalList.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            mViewModel.comicMode(false)
            isSearchCtrl = false
            refreshSort()
        }
        // Replaces the identical listener that setupAction set just before.
        binding.btnCancel.setOnClickListener {
            mViewModel.toggleIsEnableEditMode()
        }
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
        )

        // The spinner is dismissed at once; the list is emptied before fetchDatabase refills it
        // asynchronously.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            clearList()

            fetchDatabase()
        }

        // The dialog starts from the current sort, and its result arrives through onChangeSort.
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            val filterDialog = LibraryNovelSortDialogFragment.withCurrentFilter(sort)
            filterDialog.offlinePage()
            filterDialog.show(childFragmentManager, "LibrarySortDialog")
        }

        // Flips the direction, updates the icon, saves it under "OFFLINE" and re-sorts the current
        // data.
        binding.layoutSearAndSort.imgSort.setOnClickListener {
            isReverse = !isReverse
            if (isReverse) {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
            } else {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
            }
            LibraryPref.setReveresePref(requireContext(), isReverse, "OFFLINE")
            refreshSort()
        }

        // Filtering happens only on the IME search action; returning true consumes that action.
        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                isSearchCtrl = true
                refreshSort()
                binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Reacts only when the field becomes empty, which resets the search the same way
            // btnClear does; typing text alone does not filter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = binding.layoutSearAndSort.editTextToolBarSearch.text
                if (text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = text.toString()
                    isSearchCtrl = false
                    mViewModel.comicMode(false)
                    refreshSort()
                }
            }

            // Shows the clear button once any text exists; hiding it is done in onTextChanged.
            override fun afterTextChanged(s: Editable?) {
                val text = binding.layoutSearAndSort.editTextToolBarSearch.text
                if (text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }
        })

        activity?.let {
            // With no melnevexId, an empty id is passed.
            UserPref.setShouldRefreshFavorite(it, UserStorage.melnevexId ?: "", false)
        }

        // Uses 4 columns on large screens and 3 otherwise.
        val gridLayout =
            GridLayoutManager(
                requireContext(),
                if (resources.getBoolean(R.bool.isLargeScreen)) 4 else 3,
                GridLayoutManager.VERTICAL,
                false
            )

        val linearLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Swaps between the two managers built above, reusing the same instances on every
        // emission; a false or null value selects the linear layout.
        mViewModel.isUIGridMode.observe(viewLifecycleOwner, { change ->
            if (change == true) {
                mOfflineAdapter.layoutManager = gridLayout
            } else {
                mOfflineAdapter.layoutManager = linearLayoutManager
            }
            binding.recycleViewFavorite.layoutManager =
                mOfflineAdapter.layoutManager ?: linearLayoutManager

            mOfflineAdapter.notifyDataSetChanged()
        })

        // Starts linear; the grid-mode observer may replace the manager on its first emission.
        binding.recycleViewFavorite.apply {
            layoutManager = linearLayoutManager
            adapter = mOfflineAdapter
            clearOnScrollListeners()
        }

        // Texts for the state where nothing has been downloaded.
        binding.layoutEmptyList.textViewDescription.text =
            getString(R.string.txt_offline_no_data_comic)
        binding.layoutEmptyList.buttonAction.text =
            String.format(getString(R.string.btn_find_novel), getString(R.string.comic))
        // Replaces the onBackPressed listener set by setupAction; the button now switches the
        // bottom navigation to the comic tab.
        binding.layoutEmptyList.buttonAction.setOnClickListener {
            mViewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.COMIC)
        }
    }

    /**
     * Loads only when userInfoModel exists and has isDisableAds set; otherwise it reports the
     * current state and shows the buy-VIP layout.
     */
    internal fun fetchDatabase() {
        AppConfig.getInstance().userInfoModel?.takeIf { it.isDisableAds }?.let {
            isLoading = true
            // Hides the no-VIP stub in case an earlier call showed it.
            binding.viewStubOfflineNoVip.gone()
            mainScope.launch {
                val list = mutableListOf<MetaLibraryComicOfflineInfo>()

                // A fresh list is passed to loadOfflineComics off the main thread; whatever it
                // holds afterwards becomes the new data.
                withContext(Dispatchers.IO) {
                    loadOfflineComics(list)
                }
                // Orders ascending by getUpdateAtDate; refreshSort then re-sorts by the current
                // choice anyway.
                list.sortWith { o2, o3 ->
                    return@sortWith compareValuesBy(o2, o3) { it.getUpdateAtDate() }
                }

                // Replaced in place so other references to originalList see the new rows.
                originalList.clear()
                originalList.addAll(list)

                // updateList shows the unfiltered rows, and refreshSort then applies the keyword
                // and sort.
                updateList(list)
                refreshSort()
                checkEmpty()
                mViewModel.comicMode(isMultiDisable)
            }
        } ?: run {
            checkEmpty()
            mViewModel.comicMode(isMultiDisable)
            showLayoutBuyVip()
        }
    }

    /**
     * After the close-ads flow returns RESULT_OK, checkVIP runs on the IO scheduler and
     * fetchDatabase runs from the result callback on the main thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_CLOSE_ADS && resultCode == Activity.RESULT_OK) {
            doOnMelnevexIdIsPresent { melnevexId ->
                val single = UserAPI.apiService.checkVIP(melnevexId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                single.subscribeWithResult { fetchDatabase() }
            }
        }
    }

    /**
     * Hides the multi-select bar and shows the no-VIP layout; its buy button opens
     * TopUpStoreBottomSheet, whose listener reloads the data.
     */
    private fun showLayoutBuyVip() {
        binding.layoutActionMultiSelect.gone()
        safeInflate(binding.viewStubOfflineNoVip)
        stubBinding.buttonBuyVip.setOnClickListener {
            val topUpStoreBottomSheet = TopUpStoreBottomSheet.newInstance(2)
            topUpStoreBottomSheet.setListener { fetchDatabase() }
            topUpStoreBottomSheet.show(childFragmentManager, "TopUpStoreBottomSheet")
        }
    }

    /**
     * ViewStub detaches itself from its parent on inflate, so a null parent means it is already
     * inflated and a second inflate is skipped.
     */
    fun safeInflate(stub: ViewStub?) {
        if (stub?.parent != null) {
            stub.inflate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, but only when an melnevexId is present. This picks up changes
        // made on other screens, run 100 ms after resume.
        Handler(Looper.getMainLooper()).postDelayed({
            doOnMelnevexIdIsPresent { fetchDatabase() }
        }, 100)
    }

    /**
     * initValue needs binding from onCreateView and a view lifecycle owner, both available here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    /**
     * Empties the shown list and resets the selection counter and its label; originalList is kept.
     */
    internal fun clearList() {
        onScrollListener?.resetPreviousItemCount()
        mOfflineAdapter.selectCount.counterSelection = 0
        binding.layoutSearAndSort.txtCountSelection.text =
            context?.getString(R.string.select_number_item)
                ?.let { String.format(it, 0) }
        mListData.clear()
        mOfflineAdapter.setList(mListData)
        checkSelectAllItemInLibrary()
        updateDownloadedList()

        lastCheckSelectAll = false
        checkSelectAllItemInLibrary()
    }

    /**
     * A null list is ignored; otherwise it replaces mListData's contents and refreshes the count
     * and empty state.
     */
    fun updateList(list: List<MetaLibraryComicOfflineInfo>?) {
        list?.let {
            mListData.clear()
            mListData.addAll(list)
            mOfflineAdapter.setList(mListData)
            updateDownloadedList()
            checkEmpty()
        }
    }

    /**
     * Restores the default offline sort, which also saves it and re-sorts. Clearing a non-empty
     * field triggers the TextWatcher, which ends search mode.
     */
    fun clearUIState() {
        currentSearchText = ""
        onChangeSort(SortLibrary.defaultOffline())
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }

    /**
     * Part of NavHomeInterface; it scrolls the list back to its first item.
     */
    override fun scrollToTop() {
        binding.recycleViewFavorite.smoothScrollToPosition(0)
    }

    /**
     * The selection is dropped before the fragment pauses.
     */
    override fun onPause() {
        cancelStateDelete()
        super.onPause()
    }

    /**
     * Stops any running load or delete and undoes the touch block and progress dialog it may have
     * left on the activity.
     */
    override fun onDestroy() {
        mainScope.coroutineContext.cancelChildren()
        mProgressDialog?.dismiss()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        super.onDestroy()
    }

    /**
     * Opens the offline detail screen for the item's id, passing an empty title when the title is
     * null.
     */
    internal fun onOfflineItemClicked(item: MetaLibraryComicOfflineInfo) {
        ActivityNavigate.getInstance().onOpenOfflineComicDetailActivity(
            this.requireContext(),
            item.id,
            item.title ?: ""
        )
    }

    /**
     * Rebuilds mListData from originalList by keyword and sort, then updates empty states,
     * isMultiDisable and the count text. Example: the keyword "ab" keeps a title "Abc" and also a
     * writerName "Tab", because matching is a case-insensitive substring test on either field. A
     * null field counts as no match.
     */
    fun refreshSort() {
        mListData.clear()
        if (currentSearchText.isNotBlank()) {
            val newList = mutableListOf<MetaLibraryComicOfflineInfo>()
            originalList.forEach {
                val isKeywordInTitle =
                    (it.title?.lowercase()?.contains(currentSearchText.lowercase())) ?: false
                val isKeywordInAuthor =
                    (it.writerName?.lowercase()?.contains(currentSearchText.lowercase())) ?: false

                if (isKeywordInTitle || isKeywordInAuthor) {
                    newList.add(it)
                }
            }
            // The filtered list replaces the mListData instance rather than being copied into it.
            mListData = newList
        } else {
            mListData.addAll(originalList)
        }
        // For a null or other sortSelect, rows stay in originalList order.
        when (sort.sortSelect) {
            SortLibrary.FROM_UPDATE -> {
                when (isReverse) {
                    false -> mListData.sortWith(compareBy { it.getUpdateAtDate() })
                    else -> mListData.sortWith(compareByDescending { it.getUpdateAtDate() })
                }
            }
            SortLibrary.FROM_DOWNLOAD -> {
                when (isReverse) {
                    false -> mListData.sortWith(compareBy { it.downloadedAt })
                    else -> mListData.sortWith(compareByDescending { it.downloadedAt })
                }
            }
            // The mapping is opposite to the date sorts: isReverse true gives ascending title
            // order.
            SortLibrary.FROM_CHAR -> {
                when (isReverse) {
                    true -> mListData.sortWith(compareBy { it.title })
                    else -> mListData.sortWith(compareByDescending { it.title })
                }
            }
            else -> {}
        }
        mOfflineAdapter.setList(mListData)
        // Emptiness here is judged from originalList, so a search with no results still keeps the
        // list view visible.
        if (originalList.size == 0) {
            binding.recycleViewFavorite.visibility = View.GONE
            binding.layoutEmptyList.root.visibility = View.VISIBLE
            this.isMultiDisable = true
        } else {
            binding.recycleViewFavorite.visibility = View.VISIBLE
            binding.layoutEmptyList.root.visibility = View.GONE
        }
        // There are three cases: a search with no results shows the not-found layout and disables
        // multi-select, an empty list without a search disables it only, and any shown items
        // enable it.
        if (currentSearchText.isNotBlank() && mOfflineAdapter.itemCount == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            mViewModel.comicMode(true)
            this.isMultiDisable = true
        } else if (currentSearchText.isBlank() && mOfflineAdapter.itemCount == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            this.isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            this.isMultiDisable = false
        }
        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text =
                String.format(getString(R.string.search_number_item), mOfflineAdapter.itemCount)
        } else {
            binding.layoutSearAndSort.txtChapterCount.text =
                String.format(getString(R.string.number_item), mOfflineAdapter.itemCount)
        }
    }

    /**
     * Sets the edit-mode observer, the select-all, cancel and delete buttons, and the adapter's
     * action-sheet callbacks.
     */
    fun setupAction() {
        binding.layoutEmptyList.buttonAction.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.layoutSearAndSort.switchText.visibility = View.GONE
        // Each emission switches the adapter into or out of edit mode. Swipe refresh and search
        // are disabled while editing.
        mViewModel.isEnableEditMode.observe(viewLifecycleOwner, { isEnabled ->
            mOfflineAdapter.setIsEditMode(isEnabled)
            binding.swipeRefreshLayout.isEnabled = !isEnabled
            if (isEnabled) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text =
                    getString(R.string.select_number_item).format(0)
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_disable_search_library)
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                // Leaving edit mode clears the adapter's selection.
                mOfflineAdapter.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_search_library)
            }
            checkSelectAllItemInLibrary()
            binding.btnDelete.isEnabled = mOfflineAdapter.selectCount.counterSelection > 0
            // The multi-select bar stays hidden when there is nothing to select.
            if (mOfflineAdapter.itemCount == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.search_number_item), mOfflineAdapter.itemCount)
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.number_item), mOfflineAdapter.itemCount)
            }
        })

        // After the adapter's selectAll, the count label is updated from the adapter's counter.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            mOfflineAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text =
                getString(R.string.select_number_item).format(mOfflineAdapter.selectCount.counterSelection)
            checkSelectAllItemInLibrary()
        }

        binding.btnCancel.setOnClickListener { mViewModel.toggleIsEnableEditMode() }
        // The confirmation message counts checked items in mListData; deletion starts only when
        // the dialog's listener fires.
        binding.btnDelete.setOnClickListener {

            val confirmDialog = ConfirmDeleteBottomSheetDialogFragment()
            val selectedItems = mListData.filter { item -> item.isChecked }
            val message =
                getString(R.string.format_multi_delete_story_offline).format(selectedItems.size)
            confirmDialog.setMessage(message)
            confirmDialog.setListener { deleteAllSelect() }
            confirmDialog.show(childFragmentManager, "confirmDelete")
        }

        mOfflineAdapter.setActionSheetListener(object :
            ComicOfflineLibraryAdapter.ActionSheetListener {

            // Marks this item checked, adding to the counter only if it was unchecked, and then
            // runs the bulk delete, which also removes any other items already checked.
            override fun onCallDelete(position: Int, item: MetaLibraryComicOfflineInfo) {
                val instance = ConfirmDeleteBottomSheetDialogFragment()
                instance.setMessage(getString(R.string.format_delete_story_offline).format(item.title))
                instance.setListener {
                    if (!item.isChecked) mOfflineAdapter.selectCount.counterSelection++
                    item.isChecked = true
                    deleteAllSelect()
                }
                instance.show(childFragmentManager, "confirmDelete")
            }

            // The label uses the count the adapter reports, and the delete button follows the
            // adapter's own counter.
            override fun onSelectItem(count: Int) {
                binding.layoutSearAndSort.txtCountSelection.text =
                    context?.getString(R.string.select_number_item)?.let {
                        String.format(it, count)
                    }
                binding.btnDelete.isEnabled = mOfflineAdapter.selectCount.counterSelection > 0
                checkSelectAllItemInLibrary()
            }

            override fun addToFav(position: Int, item: MetaLibraryComicOfflineInfo) {
                // Throws if no melnevexId is stored. The progress dialog is shown on subscribe and
                // dismissed on success.
                MemberAPI.apiService.favStory(
                    "TUNWALAI_222",
                    UserStorage.melnevexId!!,
                    item.id,
                ).subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .doOnSubscribe { mProgressDialog?.show() }
                    .subscribe(
                        ResultSingleObserver(
                            completion = {
                                mProgressDialog?.dismiss()
                            }
                        )
                    )
            }

        })
    }

    /**
     * Stores the choice, relabels the filter button, saves params under "OFFLINE" (1 when params
     * is null) and re-sorts.
     */
    override fun onChangeSort(sort: SortLibrary) {
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(
            requireContext(),
            sort.params ?: 1,
            "OFFLINE"
        )
        refreshSort()
    }

    /**
     * Judges only originalList; it can set isMultiDisable to true but never back to false.
     */
    internal fun checkEmpty() {
        when {
            originalList.isEmpty() -> {
                binding.recycleViewFavorite.visibility = View.GONE
                binding.layoutEmptyList.root.visibility = View.VISIBLE
                isMultiDisable = true
            }
            else -> {
                binding.recycleViewFavorite.visibility = View.VISIBLE
                binding.layoutEmptyList.root.visibility = View.GONE
            }
        }
    }

    /**
     * Reports the state, then reapplies a saved sort when the "OFFLINE" filter preference is
     * marked read. Otherwise it reapplies the current sort, falling back to the default offline
     * sort.
     */
    fun focusPageFragment() {
        checkEmpty()
        mViewModel.comicMode(isMultiDisable)
        val (isReadFilter, filterSort) = LibraryPref.filterPref(
            requireContext(),
            "OFFLINE"
        )
        if (isReadFilter) {
            onChangeSort(filterSort?.let { LibraryPref.getSort(it) }
                ?: SortLibrary.defaultOffline())
        } else {
            onChangeSort(sort.sortSelect ?: SortLibrary.defaultOffline())
        }
    }

    /**
     * Builds a 2000 ms Snackbar whose default text is replaced by a custom layout added at index
     * 0; the close icon is hidden.
     */
    fun initSnackBar(message: String = this.getString(R.string.delete_snack_offline)) {
        val snackbar: Snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.container_snackbar)
        val inflater = layoutInflater
        val addView: View = inflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        val txt = addView.findViewById<TextView>(R.id.text_view_message_snack)
        txt!!.text = message
        val imgClose = addView.findViewById<View>(R.id.imv_close_snack) as ImageView
        imgClose.visibility = View.GONE
        imgClose.setOnClickListener {
            snackbar.dismiss()
        }

        // The cast relies on Snackbar's view being a SnackbarLayout.
        val snackbarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.addView(addView, 0)
        snackbar.show()
    }

    companion object {
        const val TYPE_TAB = "TYPE_TAB"
        const val REQUEST_CLOSE_ADS = 4871

        /**
         * Stores tab under TYPE_TAB; typeTab reads it back as "n" when it is missing or null.
         */
        fun newInstance(tab: String? = "n"): MyShelfComicOfflineFragment {
            return MyShelfComicOfflineFragment().also {
                val bundle = Bundle()
                bundle.putString(TYPE_TAB, tab)
                it.arguments = bundle
            }
        }
    }
}
