/*
 * Shows the user's downloaded stories in a list or grid and lets them search, sort and delete
 * them, but only when the stored user info has isDisableAds set to true; otherwise it shows a
 * buy-VIP layout inflated from a stub. fetchDatabase reads the records on the IO dispatcher into
 * originalList, and refreshSort builds mListData from it by filtering on currentSearchText and
 * applying the chosen SortLibrary order, then hands the result to OfflineLibraryAdapter. Three
 * collections have to stay in step: originalList, mListData and the adapter's items, along with
 * the adapter's selection counter. Edit mode and grid mode come from the activity-shared
 * MainActivityViewModel, and novelMode, myShelfDownloadCount and bottomNavigationSubject carry
 * state back out to it. Deletes run in mainScope and block touches with FLAG_NOT_TOUCHABLE and a
 * progress dialog until the lists and count labels have been recomputed.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.offline.fragment

import com.melnevex.tunwalai.android.fragment.setListener
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.adapter.OfflineLibraryAdapter
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentLibraryOfflineBinding
import com.melnevex.tunwalai.android.databinding.LayoutMyShelfOfflineNoVipBinding
import com.melnevex.tunwalai.android.flow.library.LibraryNovelSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.data.SortFilter
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * onChangeSort and scrollToTop are overrides called from outside this class's own flow;
 * onChangeSort is also called internally by focusPageFragment to reapply the saved sort.
 */
class MyShelfOfflineFragment : BaseFragment(), NavHomeInterface, LibraryNovelSortDialogFragment.Delegate {
    private inner class DeleteConfirmListener(
        private val info: MetaLibraryOfflineInfo
    ) : ConfirmDeleteBottomSheetDialogFragment.Listener {
        override fun confrimDelete() {
            originalList.remove(info)
            mListData.remove(info)
            mOfflineAdapter.items.remove(info)
            if (mOfflineAdapter.selectCount.counterSelection > 0) {
                mOfflineAdapter.selectCount.counterSelection--
            }
            mainScope.launch {
                withContext(Dispatchers.IO) {
                    ContentOfflineManager.instant.db.metaChapterDao().deleteAllByStoryId(info.id)
                    // Remove the story's stored chapters, characters and content
                    context?.let {
                        PrefsOfflineContent().apply {
                            deleteAllChapterList(it, info.id)
                            deleteCharactor(it, info.id)
                            deleteStoryAllContent(it, info.id)
                            deleteStory(it, info.id)
                        }
                    }
                    ContentOfflineManager.instant.db.libraryDao().delete(info)
                }
                mOfflineAdapter.notifyDataSetChanged()
            }
            checkSelectAllItemInLibrary()
            checkEmpty()
            if (mOfflineAdapter.itemCount == 0) {
                isMultiDisable = true
            }
            mViewModel.novelMode(isMultiDisable)
            initSnackBar()
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.search_number_item), mOfflineAdapter.itemCount)
                binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
                binding.layoutSearchEmpty.root.visibility =
                    if (mOfflineAdapter.itemCount == 0) View.VISIBLE else View.GONE
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.number_item), mOfflineAdapter.itemCount)

            }
        }
    }
    private inner class TopUpStoreListener : TopUpStoreBottomSheet.TopUpStoreListener {
        /**
         * Reloads the shelf after the store closes, as the buy-VIP button's listener does.
         */
        override fun onDismissVip() {
            fetchDatabase()
        }
    }



    private class SharedActivityProvider(
        private val fragment: Fragment,
    ) : () -> FragmentActivity {
        override fun invoke(): FragmentActivity {
            return fragment.requireActivity()
        }
    }

    private class SharedViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val owner: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parameters: (() -> ParametersHolder)?,
    ) : () -> ViewModel {
        override fun invoke(): ViewModel {
            val viewModelStore = owner().viewModelStore
            // Fall back to the fragment's default extras when none are produced
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            return resolveViewModel(
                MainActivityViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = fragment.getKoinScope(),
                parameters = parameters,
            )
        }
    }

    /**
     * When true, FROM_UPDATE and FROM_DOWNLOAD use their descending comparators and FROM_CHAR
     * sorts titles A to Z; when false, each of those is inverted. initValue loads it from
     * LibraryPref under "OFFLINE", and the imgSort button flips it and saves it.
     */
    private var isReverse = true

    /**
     * The instance is shared with the host activity, so its edit-mode and grid-mode LiveData and
     * the values pushed through novelMode are seen by other screens as well.
     */
    val mViewModel: MainActivityViewModel by sharedViewModel()

    /**
     * Assigned nowhere in this class, so clearList checks isInitialized before calling
     * resetPreviousItemCount.
     */
    private lateinit var onScrollListener: EndlessRecyclerOnScrollListener

    /**
     * Set to true only by the IME search action and reset by btnClear or by emptying the search
     * box; it decides whether count labels use search_number_item or number_item.
     */
    var isSearchCtrl: Boolean = false

    private var isEditMode: Boolean = false

    private var isLoading: Boolean = false

    /**
     * Coroutines launched here run on the main dispatcher and switch to IO themselves; onDestroy
     * cancels its children so that no UI code runs after the fragment is gone.
     */
    private val mainScope = MainScope()

    /**
     * The full unfiltered set from the database. refreshSort always rebuilds the visible list from
     * it, and checkEmpty decides the empty state from it rather than from the filtered list.
     */
    private var originalList = mutableListOf<MetaLibraryOfflineInfo>()

    /**
     * The filtered and sorted list that the adapter shows. refreshSort may replace it with a new
     * instance on the search path, so other code must not keep a reference to it.
     */
    private var mListData = mutableListOf<MetaLibraryOfflineInfo>()

    /**
     * Matched case-insensitively as a substring of title or writerName; a blank value disables
     * filtering.
     */
    var currentSearchText: String = ""

    /**
     * Created lazily once per fragment instance; clicking a row opens that story's offline detail
     * screen by id and title.
     */
    val mOfflineAdapter by lazy { OfflineLibraryAdapter(onItemClickListener = ::onOfflineItemClicked) }

    /**
     * Starts from SortLibrary.defaultOffline() and is replaced on each onChangeSort, which
     * focusPageFragment calls with the saved preference.
     */
    private var sort: SortFilter = SortFilter(SortLibrary.defaultOffline())

    /**
     * Created on first access with the current activity; it is shown during deletes and dismissed
     * again in onDestroy.
     */
    val mProgressDialog: TransparentProgressDialog? by lazy {
        TransparentProgressDialog(activity)
    }

    /**
     * Passed to mViewModel.novelMode; true when nothing is selectable, such as an empty shelf or a
     * search with no hits.
     */
    var isMultiDisable: Boolean = false

    private var lastCheckSelectAll = false

    /**
     * Assigned only by the stub's inflate listener, so reading it before safeInflate has inflated
     * the stub throws UninitializedPropertyAccessException.
     */
    private lateinit var stubBinding: LayoutMyShelfOfflineNoVipBinding

    private lateinit var binding: FragmentLibraryOfflineBinding

    /**
     * The inflate listener is registered before any code can inflate the stub, which guarantees
     * stubBinding is set by the time showLayoutBuyVip uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLibraryOfflineBinding.inflate(layoutInflater, container, false)
        binding.viewStubOfflineNoVip.setOnInflateListener { _, inflatedView ->
            stubBinding = LayoutMyShelfOfflineNoVipBinding.bind(inflatedView)
        }
        return binding.root
    }

    /**
     * Unchecks every adapter item and zeroes the counter, but does not flip the view model's
     * edit-mode flag.
     */
    fun cancelStateDelete() {
        isEditMode = false
        mOfflineAdapter.items.forEach {
            it.isChecked = false
        }
        mOfflineAdapter.selectCount.counterSelection = 0
        mOfflineAdapter.notifyDataSetChanged()
    }

    /**
     * Blocks touches and shows the progress dialog, then on the main scope runs deleteOfflineStory
     * on IO for every adapter item, passing deleteList for it to fill. Only once all items have
     * been processed are the collected entries removed from the three lists and the labels
     * recomputed.
     */
    fun deleteAllSelect() {
        mProgressDialog?.show()
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        mainScope.launch {
            val deleteList = mutableListOf<MetaLibraryOfflineInfo>()
            // Each withContext call suspends until that item's IO work returns, so items are
            // handled one after another rather than in parallel.
            mOfflineAdapter.items.forEach {
                withContext(Dispatchers.IO) {
                    deleteOfflineStory(it, this@MyShelfOfflineFragment, deleteList)
                }
            }
            // The lists are trimmed only after every IO call has finished, so the adapter keeps
            // its old contents while the work runs.
            originalList.removeAll(deleteList)
            mListData.removeAll(deleteList)
            mOfflineAdapter.items.removeAll(deleteList)
            // Subtracts the number actually collected; for example, 5 selected and 5 collected
            // leaves 0, while 5 selected and 3 collected leaves 2.
            mOfflineAdapter.selectCount.counterSelection = mOfflineAdapter.selectCount.counterSelection - deleteList.size
            mProgressDialog?.dismiss()
            mOfflineAdapter.notifyDataSetChanged()
            // Touches are re-enabled only after the adapter has been refreshed and the dialog has
            // been dismissed.
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            updateDownloadedList()
            checkSelectAllItemInLibrary()
            binding.layoutSearAndSort.txtCountSelection.text =
                context?.getString(R.string.select_number_item)?.format(
                    mOfflineAdapter.selectCount.counterSelection
                )

            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text = getString(R.string.search_number_item).format(mOfflineAdapter.itemCount)
                binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText

                if (mOfflineAdapter.itemCount == 0) {
                    binding.layoutSearchEmpty.root.visibility = View.VISIBLE
                } else {
                    binding.layoutSearchEmpty.root.visibility = View.GONE
                }
            } else {
                binding.layoutSearAndSort.txtChapterCount.text = getString(R.string.number_item).format(mOfflineAdapter.itemCount)
            }
            mViewModel.clearState()

            checkEmpty()
            // With nothing left, the multi-select bar is hidden and novelMode receives true.
            if (mOfflineAdapter.itemCount == 0) {
                isMultiDisable = true
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            mViewModel.novelMode(isMultiDisable)
            initSnackBar()
        }
    }

    /**
     * Publishes the adapter's current item count, so it must be called after the adapter's list
     * has changed.
     */
    fun updateDownloadedList() {
        mViewModel.myShelfDownloadCount.value = mOfflineAdapter.items.size
    }

    /**
     * Equality also holds when both values are 0, so an empty list shows the deselect-all label.
     * The delete button is enabled only while at least one item is selected.
     */
    fun checkSelectAllItemInLibrary() {
        if (mOfflineAdapter.itemCount == mOfflineAdapter.selectCount.counterSelection) {
            binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.text_deselect_all)
        } else {
            binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.text_select_all)
        }
        view?.findViewById<View>(R.id.btn_delete)?.let {
            it.isEnabled = mOfflineAdapter.selectCount.counterSelection > 0
        }
    }

    /**
     * Called from onViewCreated. setupAction runs first so that its listeners are in place, and
     * some of them are then replaced below.
     */
    fun initValue() {
        setupAction()
        // reversePref returns a pair, and only its second value, the saved direction, is used
        // here.
        isReverse = LibraryPref.reversePref(requireContext(), "OFFLINE").second
        if (isReverse) {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
        } else {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
        }
        // Clearing also resets search mode and re-sorts, so the full shelf comes back under the
        // plain count label.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            mViewModel.novelMode(false)
            isSearchCtrl = false
            refreshSort()
        }
        // Replaces the listener setupAction put on btnCancel with the same edit-mode toggle.
        binding.btnCancel.setOnClickListener {
            mViewModel.toggleIsEnableEditMode()
        }
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        // The spinner is stopped at once; the lists are emptied first so stale rows do not remain
        // while the database is read again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            clearList()
            fetchDatabase()
        }
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            val sortDialog = LibraryNovelSortDialogFragment.withCurrentFilter(sort)
            sortDialog.offlinePage()
            sortDialog.show(childFragmentManager, "LibrarySortDialog")
        }

        // Flips the direction, updates the arrow icon, saves the choice under "OFFLINE" and
        // re-sorts the current list.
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

        // Only IME_ACTION_SEARCH is consumed by returning true; any other action returns false so
        // the default handling still runs.
        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString().orEmpty()
                isSearchCtrl = true
                refreshSort()
                binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                true
            } else {
                false
            }
        }
        // Typing only reveals the clear button. Deleting every character has the same effect as
        // btnClear: search mode is reset and refreshSort restores the full list.
        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString().orEmpty()
                    isSearchCtrl = false
                    mViewModel.novelMode(false)
                    refreshSort()
                }
            }
        })
        activity?.let { preparedActivity ->
            UserPref.setShouldRefreshFavorite(preparedActivity, UserStorage.melnevexId.orEmpty(), false)
        }
        // Three grid columns by default, or four when the isLargeScreen resource is true.
        var columnSize = 3
        if (resources.getBoolean(R.bool.isLargeScreen)) {
            //set grid view to 4
            columnSize = 4
        }

        // Both managers are built once and reused on every grid-mode change, so no new one is
        // created each time the mode is toggled.
        val gridLayoutManager = GridLayoutManager(
            requireContext(),
            columnSize,
            GridLayoutManager.VERTICAL,
            false
        )
        val linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Each change of grid mode swaps the layout manager on both the adapter and the
        // RecyclerView, then rebinds every row so it uses the layout for the new mode.
        mViewModel.isUIGridMode.observe(viewLifecycleOwner) {
            if (it) {
                mOfflineAdapter.layoutManager = gridLayoutManager
            } else {
                mOfflineAdapter.layoutManager = linearLayoutManager
            }
            binding.recycleViewFavorite.layoutManager = mOfflineAdapter.layoutManager ?: linearLayoutManager
            mOfflineAdapter.notifyDataSetChanged()
        }

        // Set directly so the RecyclerView already has a layout manager before the observer
        // receives its first value.
        binding.recycleViewFavorite.layoutManager = linearLayoutManager
        binding.recycleViewFavorite.adapter = mOfflineAdapter
        binding.recycleViewFavorite.clearOnScrollListeners()
        binding.layoutEmptyList.textViewDescription.text = getString(R.string.txt_offline_no_data)
        binding.layoutEmptyList.buttonAction.text =
            getString(R.string.btn_find_novel).format(getString(R.string.novel))
        // Replaces the back-press action that setupAction gave this button with a switch to the
        // NOVEL tab.
        binding.layoutEmptyList.buttonAction.setOnClickListener {
            mViewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.NOVEL)
        }
    }

    /**
     * Loads the shelf only when isDisableAds is true. A null user info or any other value skips
     * the database and shows the buy-VIP layout instead.
     */
    fun fetchDatabase() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        if (userInfoModel?.isDisableAds == true) {
            isLoading = true
            binding.viewStubOfflineNoVip.gone()
            mainScope.launch {
                val privateList = arrayListOf<MetaLibraryOfflineInfo>()
                withContext(Dispatchers.IO) {
                    addOfflineItemsFromDatabase(privateList)
                }
                // The records are first ordered with compareDownloadedAtDescending; refreshSort
                // then applies the selected sort and search filter on top of that.
                privateList.sortWith { first, second -> compareDownloadedAtDescending(first, second) }
                originalList.clear()
                originalList.addAll(privateList)
                updateList(privateList)
                refreshSort()
                checkEmpty()
                mViewModel.novelMode(isMultiDisable)
            }
        } else {
            checkEmpty()
            mViewModel.novelMode(isMultiDisable)
            // checkEmpty runs before this, and since originalList is not loaded on this path, an
            // empty originalList marks the shelf as non-selectable.
            showLayoutBuyVip()
        }
    }

    /**
     * Only request code 4871 with RESULT_OK triggers the checkVIP call, which runs on the IO
     * scheduler and hands its result to VipUpdateResultHandler on the main thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4871 && resultCode == Activity.RESULT_OK) {
            doOnMelnevexIdIsPresent {
                UserAPI.apiService.checkVIP(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWithResult(VipUpdateResultHandler(this))
            }
        }
    }

    /**
     * Hides the multi-select bar, makes sure the stub is inflated, and then wires buttonBuyVip,
     * which needs stubBinding to exist.
     */
    fun showLayoutBuyVip() {
        binding.layoutActionMultiSelect.gone()
        safeInflate(binding.viewStubOfflineNoVip)
        stubBinding.buttonBuyVip.setOnClickListener {
            val topUpSheet = TopUpStoreBottomSheet.newInstance(2)
            // When the top-up sheet reports back, the shelf is reloaded, so a purchase takes the
            // database path next time.
            topUpSheet.setListener {
                fetchDatabase()
            }
            topUpSheet.show(childFragmentManager, "TopUpStoreBottomSheet")
        }
    }

    fun safeInflate(stub: ViewStub?) {
        // A ViewStub loses its parent once inflated, so only inflate it once
        if (stub?.parent != null) {
            stub.inflate()
        }
    }

    /**
     * Both callbacks run inside the same posted block, so ClearAndReloadOnChange is invoked before
     * focusPageFragment reapplies the saved sort.
     */
    override fun onResume() {
        super.onResume()
        // Runs 100 ms later on the main thread, and only when an melnevexId is present.
        Handler(Looper.getMainLooper()).postDelayed({
            doOnMelnevexIdIsPresent(ClearAndReloadOnChange(this))
            doOnMelnevexIdIsPresent {
                focusPageFragment()
            }
        }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    /**
     * Empties only the displayed list and selection state. originalList is kept, so a later
     * refreshSort or fetchDatabase can rebuild the view.
     */
    fun clearList() {
        if (::onScrollListener.isInitialized) {
            onScrollListener.resetPreviousItemCount()
        }
        mOfflineAdapter.selectCount.counterSelection = 0
        binding.layoutSearAndSort.txtCountSelection.text =
            context?.getString(R.string.select_number_item)?.format(0)
        mListData.clear()
        mOfflineAdapter.setList(mListData)
        checkSelectAllItemInLibrary()
        updateDownloadedList()
        lastCheckSelectAll = false
        checkSelectAllItemInLibrary()
    }

    /**
     * A null list is ignored completely, so the previous contents and labels stay as they were.
     */
    fun updateList(list: List<MetaLibraryOfflineInfo>?) {
        list?.let {
            mListData.clear()
            mListData.addAll(list)
            mOfflineAdapter.setList(mListData)
            updateDownloadedList()
            checkEmpty()
        }
    }

    override fun scrollToTop() {
        binding.recycleViewFavorite.smoothScrollToPosition(0)
    }

    /**
     * Selections are cleared before super.onPause, so returning to the screen starts with nothing
     * checked.
     */
    override fun onPause() {
        cancelStateDelete()
        super.onPause()
    }

    /**
     * Dismissing the dialog and clearing FLAG_NOT_TOUCHABLE here keeps the activity from staying
     * untouchable when a delete coroutine is cancelled midway.
     */
    override fun onDestroy() {
        mainScope.coroutineContext.cancelChildren()
        mProgressDialog?.dismiss()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        super.onDestroy()
    }

    fun onOfflineItemClicked(item: MetaLibraryOfflineInfo) {
        ActivityNavigate.instance.onOpenOfflineStoryDetailActivity(requireContext(), item.id, item.title.orEmpty())
    }

    /**
     * Example: with originalList holding "Alpha" by "Bo" and "Beta" by "Cy", the search "bo" keeps
     * only Alpha through the writer match. The list is then sorted, and the empty-state layouts,
     * isMultiDisable and the count label are updated.
     */
    fun refreshSort() {
        mListData.clear()

        val needToFilterByText = currentSearchText.isNotBlank()
        if (needToFilterByText) {
            // With filter text
            val customFilterList = originalList.filter { item ->
                item.title?.lowercase()?.contains(currentSearchText.lowercase()) == true ||
                    item.writerName?.lowercase()?.contains(currentSearchText.lowercase()) == true
            }
            mListData = customFilterList.toMutableList()
        } else {
            // No Filter.
            mListData.addAll(originalList)
        }

        // Any other sort value keeps the order of originalList, which after fetchDatabase is
        // newest download first.
        when (sort.sortSelect) {
            SortLibrary.FROM_UPDATE -> mListData.sortWith(
                if (!isReverse) UpdateAtDateAscending() else UpdateAtDateDescending()
            )
            SortLibrary.FROM_DOWNLOAD -> mListData.sortWith(
                if (!isReverse) DownloadedAtAscending() else DownloadedAtDescending()
            )
            SortLibrary.FROM_CHAR -> mListData.sortWith(
                if (isReverse) compareBy { it.title } else compareByDescending { it.title }
            )
            else -> {
                // DO NOTHING
            }
        }

        mOfflineAdapter.setList(mListData)

        // The shelf-empty layout depends on originalList, so a search with no hits still shows the
        // list area and the search-empty layout instead.
        if (originalList.size == 0) {
            binding.recycleViewFavorite.visibility = View.GONE
            binding.layoutEmptyList.root.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.recycleViewFavorite.visibility = View.VISIBLE
            binding.layoutEmptyList.root.visibility = View.GONE
        }

        // There are three cases. A search with no hits shows the keyword message and disables
        // multi-select; an empty list with no search only disables multi-select; any non-empty
        // result enables it again.
        if (currentSearchText.isNotBlank() && mOfflineAdapter.itemCount == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            mViewModel.novelMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && mOfflineAdapter.itemCount == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = false
        }

        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text =
                getString(R.string.search_number_item).format(mOfflineAdapter.itemCount)
        } else {
            binding.layoutSearAndSort.txtChapterCount.text =
                getString(R.string.number_item).format(mOfflineAdapter.itemCount)
        }
    }

    /**
     * Registers the edit-mode observer and the select-all, cancel, delete and per-row action
     * listeners; it is called once, from initValue.
     */
    fun setupAction() {
        binding.layoutEmptyList.buttonAction.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.layoutSearAndSort.switchText.visibility = View.GONE

        // Handle EditMode
        mViewModel.isEnableEditMode.observe(viewLifecycleOwner) {
            // Entering edit mode turns off swipe-to-refresh and search and shows the selection
            // bar; leaving it clears the adapter's selection and turns search back on.
            mOfflineAdapter.setIsEditMode(it)
            binding.swipeRefreshLayout.isEnabled = !it
            if (it) {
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
                mOfflineAdapter.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_search_library)
            }
            checkSelectAllItemInLibrary()
            // btn_delete is set here through the binding and again inside
            // checkSelectAllItemInLibrary through findViewById, and both use the same rule.
            binding.btnDelete.isEnabled = mOfflineAdapter.selectCount.counterSelection > 0

            // Even in edit mode, the multi-select bar stays hidden when the adapter has no rows.
            if (mOfflineAdapter.itemCount == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
            }

            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text =
                    getString(R.string.search_number_item).format(mOfflineAdapter.itemCount)
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    getString(R.string.number_item).format(mOfflineAdapter.itemCount)
            }
        }

        // Click to select all
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            // The count label is refreshed from the adapter's counter after selectAll, and then
            // the select-all label is updated to match.
            mOfflineAdapter.selectAll()

            binding.layoutSearAndSort.txtCountSelection.text =
                getString(R.string.select_number_item).format(mOfflineAdapter.selectCount.counterSelection)

            checkSelectAllItemInLibrary()
        }

        // Cancel Edit Mode
        binding.btnCancel.setOnClickListener {
            mViewModel.toggleIsEnableEditMode()
        }

        // Action Delete
        binding.btnDelete.setOnClickListener {
            val confirmDialog = ConfirmDeleteBottomSheetDialogFragment()
            // The count in the confirmation message comes from the checked items of mListData,
            // while deleteAllSelect itself walks the adapter's items.
            val checkedList = mListData.filter { it.isChecked }
            val formatMsg =
                getString(R.string.format_multi_delete_story_offline)
                    .format(checkedList.size)
            confirmDialog.setMessage(formatMsg)

            confirmDialog.setListener(object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                override fun confrimDelete() {
                    deleteAllSelect()
                }
            })
            confirmDialog.show(childFragmentManager, "confirmDelete")
        }

        mOfflineAdapter.setActionSheetListener(object : OfflineLibraryAdapter.ActionSheetListener {
            // Sends favStory on the IO scheduler, tracks the subscription in compositeDisposable
            // and passes the result to AddToFavResultHandler; adapterPosition is not used.
            override fun addToFav(adapterPosition: Int, info: MetaLibraryOfflineInfo) {
                // melnevexId is force-unwrapped, so this throws when no user id is stored.
                MemberAPI.apiService.favStory("TUNWALAI_222", UserStorage.melnevexId!!, info.id)
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .doOnSubscribe { compositeDisposable.add(it) }
                    .subscribe(ResultSingleObserver<ResponseBody>(completion = AddToFavResultHandler(this@MyShelfOfflineFragment)))
            }

            // Deletes one story after confirmation. The suspend call deleteChapterStoryOffline
            // returns true or false, and both outcomes dismiss the dialog and re-enable touches.
            override fun onCallDelete(adapterPosition: Int, info: MetaLibraryOfflineInfo) {
                val confirmDialog = ConfirmDeleteBottomSheetDialogFragment()
                confirmDialog.setMessage(getString(R.string.format_delete_story_offline).format(info.title))
                confirmDialog.setListener(object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                    override fun confrimDelete() {
                        mainScope.launch {
                            mProgressDialog?.show()
                            activity?.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            )
                            val result = deleteChapterStoryOffline(oid = info.id)
                            when (result) {
                                true -> {
                                    // Ids are compared ignoring case, so every entry whose id
                                    // differs only in case from this one is removed as well.
                                    mOfflineAdapter.deleteByOid(info.id)
                                    originalList.removeAll { it.id.equals(info.id, ignoreCase = true) }
                                    mListData.removeAll { it.id.equals(info.id, ignoreCase = true) }
                                    mProgressDialog?.dismiss()
                                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                                    initSnackBar(getString(R.string.format_delete_story_success).format(info.title))
                                    // clearList empties the visible list and selection, then
                                    // refreshSort rebuilds the list from the trimmed originalList
                                    // with the current filter and sort.
                                    clearList()
                                    refreshSort()
                                    updateDownloadedList()
                                    checkSelectAllItemInLibrary()
                                    binding.layoutSearAndSort.txtCountSelection.text =
                                        context?.getString(R.string.select_number_item)?.format(mOfflineAdapter.selectCount.counterSelection)
                                }
                                false -> {
                                    mProgressDialog?.dismiss()
                                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                                    // requireView throws when the view is already gone, for
                                    // example after the fragment's view has been destroyed while
                                    // the delete was running.
                                    Snackbar.make(this@MyShelfOfflineFragment.requireView(), getString(R.string.format_delete_offline_story_failed), Snackbar.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                })
                confirmDialog.show(childFragmentManager, "confirmDelete")
            }

            // Called by the adapter whenever the selection changes; it updates the count label,
            // the delete button and the select-all label.
            override fun onSelectItem(selectCounter: Int) {
                binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.select_number_item)?.format(selectCounter)
                binding.btnDelete.isEnabled = mOfflineAdapter.selectCount.counterSelection > 0
                checkSelectAllItemInLibrary()
            }
        })
    }

    /**
     * Saves the sort's params under "OFFLINE", falling back to 1 when params is null, then
     * re-sorts with the current search text.
     */
    override fun onChangeSort(sort: SortLibrary) {
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "OFFLINE")
        refreshSort()
    }

    /**
     * Sets isMultiDisable to true when the shelf is empty but never sets it back to false;
     * refreshSort does that.
     */
    fun checkEmpty() {
        if (originalList.isEmpty()) {
            binding.recycleViewFavorite.visibility = View.GONE
            binding.layoutEmptyList.root.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.recycleViewFavorite.visibility = View.VISIBLE
            binding.layoutEmptyList.root.visibility = View.GONE
        }
    }

    /**
     * A custom saved filter is mapped through LibraryPref.getSort, and a missing type id falls
     * back to defaultOffline. Without one, the current sort is reapplied, which also refreshes the
     * filter button label.
     */
    fun focusPageFragment() {
        checkEmpty()
        mViewModel.novelMode(isMultiDisable)
        val (isCustom, typeId) = LibraryPref.filterPref(requireContext(), "OFFLINE")
        if (isCustom) {
            val sort = typeId?.let { LibraryPref.getSort(it) } ?: SortLibrary.defaultOffline()
            onChangeSort(sort)
        } else {
            onChangeSort(this.sort.sortSelect ?: SortLibrary.defaultOffline())
        }
    }

    /**
     * Builds a 2000 ms snackbar on the fragment root with an empty built-in text, then inserts the
     * custom message view at index 0 of the SnackbarLayout with its close icon hidden.
     */
    fun initSnackBar(message: String = getString(R.string.delete_snack_offline)) {
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.container_snackbar)
        val customSnackView =
            layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        val tvTitle = customSnackView.findViewById<TextView>(R.id.text_view_message_snack)
        tvTitle!!.text = message

        val ivCancel = customSnackView.findViewById<ImageView>(R.id.imv_close_snack)

        ivCancel!!.visibility = View.GONE
        ivCancel!!.setOnClickListener { snackbar.dismiss() }
        val snackView = snackbar.view
        // The cast holds because a Material Snackbar's view is a SnackbarLayout, which accepts the
        // extra child view.
        val snackBarLayout = snackView as Snackbar.SnackbarLayout
        snackBarLayout.addView(customSnackView, 0)
        snackbar.show()
    }

    companion object {
        /**
         * Stores typeTab under "TYPE_TAB" in the arguments; a null typeTab is stored as null.
         */
        fun newInstance(typeTab: String?): MyShelfOfflineFragment {
            val fragment = MyShelfOfflineFragment()
            val bundle = Bundle()
            bundle.putString("TYPE_TAB", typeTab)
            fragment.arguments = bundle
            return fragment
        }
    }
}
