/*
 * Shows the user's favorite stories in a library tab and lets them search, sort, open and delete
 * them. A fetch starts in fetchAPI and returns through the allFav observer, which refills
 * originalList, the full fetched set. updateList and refreshSort then rebuild mCategoryList, the
 * filtered and sorted copy handed to the adapter, and update the empty views and count labels.
 * Sort choice, direction and the sticky-badge switch are saved through LibraryPref under the "FAV"
 * key. Grid mode and edit mode come from LiveData on the shared MainActivityViewModel. initValue
 * wires everything and needs binding inflated first, so it runs from onViewCreated and again from
 * onStart when UserPref asks for a refresh.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.widget.setButtonText
import com.melnevex.tunwalai.android.widget.setTitle
import android.content.Context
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.ListLibraryFavoriteModel
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.databinding.FragmentFavoriteBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryNovelSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.data.SortFilter
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class NavFavoriteStoryFragment : FavoriteStoryFragmentV2(), NavHomeInterface, LibraryNovelSortDialogFragment.Delegate {

    /**
     * Only read in clearList, where the safe call skips the reset while it is null.
     */
    private var onScrollListener: EndlessRecyclerOnScrollListener? = null
    /**
     * Filter text used by refreshSort, where a blank value means no filtering; it is set only on
     * the keyboard search action and reset by the clear button, the text watcher and clearUIState.
     */
    var currentSearchText = ""

    /**
     * Set when a story detail screen is opened; onResume consumes it to refetch once on return.
     */
    var isRefresh: Boolean = false
    /**
     * True when the shown list is empty; passed to viewModel.novelMode after fetches and in
     * focusPageFragment.
     */
    var isMultiDisable = false
    var isCreated = false
    /**
     * Picks the count label format: search_number_item while a submitted search is active,
     * number_item otherwise.
     */
    var isSearchCtrl = false

    internal lateinit var binding: FragmentFavoriteBinding
    var viewModel: MainActivityViewModel? = null

    /**
     * Sticky switch state; when true, refreshSort lifts items with a chapter update above the
     * rest.
     */
    private var isEnableSortHaveUpdate = false

    /**
     * Kept so initValue can remove the previous watcher before adding a new one, since initValue
     * can run more than once on the same view; stacked watchers would each call refreshSort.
     */
    private var searchTextWatcher: TextWatcher? = null

    /**
     * Direction flag; when true, the two time sorts are newest first and the title sort is
     * ascending.
     */
    var isReverse = true

    /**
     * Uses the signed-in profile id from AppConfig and falls back to the superclass value when it
     * is missing.
     */
    override fun getProfileID(): String? =
        AppConfig.getInstance().userInfoModel?.userProfileModel?.id
            ?: super.getProfileID()

    /**
     * The list the adapter shows; refreshSort may replace this object with a new filtered list, so
     * do not keep references to it across calls.
     */
    internal var mCategoryList: MutableList<LibraryFavModel> = ArrayList()

    /**
     * Created once per fragment instance and kept across view recreation, which is why initValue
     * sets its listeners and list again on every run.
     */
    internal val mCategoryAdapter: FavoriteStoryAdapter by lazy {
        FavoriteStoryAdapter()
    }

    /**
     * Current ordering; it starts as FROM_ADD_LIB until initValue restores the saved choice
     * through onChangeSort.
     */
    private var sort = SortFilter(SortLibrary.FROM_ADD_LIB)

    private val favViewModel: MyFavoriteViewModel by viewModel(parameters = MyFavoriteViewModelParameters)

    /**
     * Restores saved preferences, binds every listener and observer, then starts the first fetch;
     * observers are removed before being added so a second run from onStart does not register
     * duplicates.
     */
    private fun initValue() {
        activity?.let {
            viewModel = getSharedViewModel()
        }

        // Only the second value of the returned pair is used, here and for the sticky preference.
        isReverse = LibraryPref.reversePref(requireContext(), "FAV").second
        isEnableSortHaveUpdate = LibraryPref.stickyPref(requireContext(), "FAV").second

        // Set before the change listener below is attached, so on the first run restoring the
        // saved state does not write the preference back or re-sort.
        binding.layoutSearAndSort.switchText.isChecked = isEnableSortHaveUpdate

        if (isReverse) {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
        } else {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
        }

        viewModel?.clearState()
        binding.layoutSearAndSort.icNewBadge.visibility = View.VISIBLE
        binding.layoutSearAndSort.switchText.text = getString(R.string.red_point_sticky)
        // Grid uses 4 columns on large screens and 3 otherwise; both managers are built on each
        // run and the grid-mode observer picks one.
        val manager = GridLayoutManager(
            requireContext(),
            if (resources.getBoolean(R.bool.isLargeScreen)) 4 else 3,
            RecyclerView.VERTICAL,
            false
        )
        val layoutmanager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // removeObservers clears every observer this lifecycle owner has on the LiveData, not just
        // the one added below.
        viewModel?.isUIGridMode?.removeObservers(viewLifecycleOwner)
        viewModel?.isUIGridMode?.observe(viewLifecycleOwner) {
            if (it) mCategoryAdapter.setLayoutManager(manager) else mCategoryAdapter.setLayoutManager(
                layoutmanager
            )
            // Falls back to the linear manager when the adapter reports none.
            binding.recycleViewFavorite.layoutManager = mCategoryAdapter.layoutManager ?: layoutmanager
            mCategoryAdapter.notifyDataSetChanged()
        }

        viewModel?.isEnableEditMode?.removeObservers(viewLifecycleOwner)
        // Entering edit mode disables pull-to-refresh, because a refresh would clear the list and
        // the selection mid-edit, and locks the search field; leaving it clears the selection.
        viewModel?.isEnableEditMode?.observe(viewLifecycleOwner) {
            mCategoryAdapter.setIsEditMode(it)
            binding.swipeRefreshLayout.isEnabled = !it

            if (it) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                // The selection counter restarts at 0 each time edit mode turns on.
                binding.layoutSearAndSort.txtCountSelection.text = String.format(
                    getString(R.string.select_number_item),
                    0
                )
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(
                    R.drawable.bg_round_disable_search_library
                )
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                mCategoryAdapter.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(
                    R.drawable.bg_round_search_library
                )
            }
            checkSelectAllItemInLibrary()
            // The action bar stays hidden when nothing is listed, even in edit mode.
            if (getAdapterCount() == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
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

        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            mCategoryAdapter.selectAll()
            // Label uses the adapter's own counter after selectAll, so it matches the number
            // actually selected.
            binding.layoutSearAndSort.txtCountSelection.text = String.format(
                getString(R.string.select_number_item),
                mCategoryAdapter.countSelection.counterSelection
            )
            checkSelectAllItemInLibrary()
        }

        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
        )
        // The spinner is turned off here, but fetchAPI turns it back on until the allFav observer
        // stops it; clearList empties the screen until the new result arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            clearList()
            fetchAPI()
        }

        binding.layoutSearAndSort.btnClear.setOnClickListener {
            // Clearing the text fires the watcher's onTextChanged with empty text before the lines
            // after it run.
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            isSearchCtrl = false
            viewModel?.novelMode(false)
            refreshSort()
        }

        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            // The dialog is opened with the current sort so it starts from the active choice.
            val sortDialog = LibraryNovelSortDialogFragment.withCurrentFilter(sort)
            sortDialog.favoritePage()
            sortDialog.show(childFragmentManager, "LibrarySortDialog")
        }

        binding.btnCancel.setOnClickListener {
            viewModel?.toggleIsEnableEditMode()
        }

        binding.btnDelete.setOnClickListener {
            ConfirmDeleteBottomSheetDialogFragment().apply {

                // Selected items are collected when the sheet is built, so selection changes made
                // while the sheet is open do not change what gets deleted; for example, 3 checked
                // items give 3 in the message.
                val selectedList = ArrayList<LibraryFavModel>()
                for (item in mCategoryList) {
                    if (item.isChecked) {
                        selectedList.add(item)
                    }
                }

                setMessage(
                    String.format(
                        this@NavFavoriteStoryFragment.getString(R.string.format_multi_delete_story_fav),
                        selectedList.size
                    )
                )

                setListener(object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                    override fun confrimDelete() {
                        // Deletes by storyId for the shelf type passed to newInstance; the
                        // snackbar is shown right after the request is made, not after a server
                        // result.
                        favViewModel.deleteFav(selectedList.map { it.storyId }, isTypeShelf)
                        initSnackBar()
                    }
                })
                show(this@NavFavoriteStoryFragment.childFragmentManager, "confirmDelete")
            }
        }

        binding.layoutSearAndSort.imgSort.setOnClickListener {
            // Flips the direction, updates the icon, saves it and re-sorts the list already in
            // memory without a new fetch.
            isReverse = !isReverse
            if (isReverse) {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
            } else {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
            }
            LibraryPref.setReveresePref(requireContext(), isReverse, "FAV")
            refreshSort()
        }

        binding.layoutSearAndSort.switchText.setOnCheckedChangeListener { _, isChecked ->
            isEnableSortHaveUpdate = isChecked
            LibraryPref.setStickyPref(requireContext(), isEnableSortHaveUpdate, "FAV")
            refreshSort()
        }

        // Filtering runs only on the keyboard search action; typing alone does not filter, and
        // returning true consumes the action.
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

        searchTextWatcher?.let { binding.layoutSearAndSort.editTextToolBarSearch.removeTextChangedListener(it) }
        searchTextWatcher = object : TextWatcher {
            // Shows the clear button as soon as any text is present.
            override fun afterTextChanged(s: Editable?) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When the field becomes empty, the search is dropped and the full list returns
                // without pressing search again.
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    viewModel?.novelMode(false)
                    refreshSort()
                }
            }
        }
        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(searchTextWatcher)

        mCategoryAdapter.setItemClickCallback { item ->
            isRefresh = true
            item?.run {
                if (isComic) {
                    ActivityNavigate.instance.onOpenComicStoryDetailActivity(
                        requireContext(),
                        storyId.toString(),
                        title ?: "",
                        source = AmplitudeTrackingController.EventSource.LIBRARY
                    )
                } else {
                    ActivityNavigate.instance.onOpenStoryDetailActivity(
                        requireContext(),
                        storyId.toString(),
                        title ?: "",
                        source = AmplitudeTrackingController.EventSource.LIBRARY
                    )
                }
            }
        }
        mCategoryAdapter.setActionSheetListener(object :
            FavoriteStoryAdapter.ActionSheetListener {
            override fun addToLibrary(position: Int, info: LibraryFavModel) {

            }

            override fun onToStory(position: Int, info: LibraryFavModel) {
                isRefresh = true
                if (info.isComic) {
                    ActivityNavigate.instance.onOpenComicStoryDetailActivity(
                        requireContext(),
                        info.storyId.toString(),
                        info.title ?: "",
                        source = AmplitudeTrackingController.EventSource.LIBRARY
                    )
                } else {
                    ActivityNavigate.instance.onOpenStoryDetailActivity(
                        requireContext(),
                        info.storyId.toString(),
                        info.title ?: "",
                        source = AmplitudeTrackingController.EventSource.LIBRARY
                    )
                }
            }

            // Single delete builds the same confirm sheet as the bulk delete, with the item title
            // in the message and one storyId.
            override fun onCallDelete(position: Int, info: LibraryFavModel) {
                ConfirmDeleteBottomSheetDialogFragment().apply {
                    setMessage(
                        String.format(
                            this@NavFavoriteStoryFragment.getString(R.string.format_delete_story_fav),
                            info.title ?: ""
                        )
                    )
                    setListener(object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                        override fun confrimDelete() {
                            favViewModel.deleteFav(listOf(info.storyId), isTypeShelf)
                            initSnackBar()
                        }
                    })
                    show(this@NavFavoriteStoryFragment.childFragmentManager, "confirmDelete")
                }
            }

            override fun onSelectItem(position: Int) {
                // The argument is written into the select_number_item format as it is; the delete
                // button's enabled state follows getAdapterSelectCount.
                binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.select_number_item)
                    ?.let {
                        String.format(
                            it,
                            position
                        )
                    }
                view?.findViewById<View>(R.id.btn_delete)?.isEnabled =
                    getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }
        })

        // The flag is cleared because this run fetches fresh data anyway; the !! throws if no user
        // info is loaded at this point.
        UserPref.setShouldRefreshFavorite(
            activity as Context,
            AppConfig.getInstance().userInfoModel!!.authorizeModel.melnevexNumericId,
            false
        )

        // Scroll listeners are cleared and the list is emptied before fetchAPI, whose result
        // arrives later through the allFav observer.
        binding.recycleViewFavorite.adapter = mCategoryAdapter
        binding.recycleViewFavorite.clearOnScrollListeners()
        binding.recycleViewFavorite.layoutManager = layoutmanager
        mCategoryAdapter.setShowInFavorite(false)
        mCategoryAdapter.setList(emptyList())
        fetchAPI()
        // Publishes the count before the fetch returns, which is zero on a first run.
        viewModel?.myShelfNovelCount?.value = mCategoryList.size
        binding.layoutEmptyList.visibility = View.GONE

        // filterPref gives whether a sort was saved and its index; a saved index maps through
        // getSort, otherwise the default favorite sort is used. onChangeSort also saves the choice
        // and calls refreshSort.
        LibraryPref.filterPref(requireContext(), "FAV").let { (isSort, index) ->
            if (isSort) onChangeSort(
                index?.let { LibraryPref.getSort(it) } ?: SortLibrary.defaultFavorite()
            ) else onChangeSort(this.sort.sortSelect ?: SortLibrary.defaultFavorite())
        }
        binding.layoutEmptyList.setTitle(
            String.format(
                getString(R.string.txt_empty_shelf_novel),
                getString(R.string.novel),
                getString(R.string.novel)
            )
        )
        binding.layoutEmptyList.setButtonText(
            String.format(
                getString(R.string.btn_find_novel),
                getString(R.string.novel)
            )
        )
        binding.layoutEmptyList.setImageResource(R.drawable.tunya_love)
        binding.layoutEmptyList.buttonVisible = true
        // The empty-state button switches the bottom navigation to the NOVEL tab.
        binding.layoutEmptyList.setOnButtonClickListener {
            viewModel?.bottomNavigationSubject?.onNext(TunwalaiNavigationView.Tab.NOVEL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit and assigned only here, so every method touching it must run after
        // this.
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The allFav observer is registered before initValue calls fetchAPI.
        setupObserver()
        initValue()
    }

    private fun setupObserver() {
        // Each result stops the spinner, resets the selection label, replaces originalList and
        // rebuilds the shown list; novelMode runs last so it gets the isMultiDisable value
        // refreshSort just set.
        favViewModel.allFav.observe(viewLifecycleOwner, EventObserver {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.layoutSearAndSort.txtCountSelection.text =
                context?.getString(R.string.select_number_item)?.let { String.format(it, 0) }
            originalList.clear()
            mCategoryList.clear()
            checkSelectAllItemInLibrary()
            originalList.addAll(it.items)
            updateList(originalList)
            checkEmpty()
            viewModel?.novelMode(isMultiDisable)
        })
    }

    /**
     * Looks at originalList, not the filtered list; it only ever sets isMultiDisable to true, and
     * refreshSort is where it goes back to false.
     */
    internal fun checkEmpty() {
        val itemCount: Int = originalList.size
        if (itemCount == 0) {
            binding.layoutEmptyList.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.layoutEmptyList.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()

        // When UserPref marks favorites as stale for this user, the list is scrolled up, cleared
        // and fully rebuilt, then the flag is cleared.
        doOnMelnevexIdIsPresent { melnevexId ->
            if (UserPref.shouldRefreshFavorite(activity as Context, melnevexId)) {
                binding.recycleViewFavorite.scrollToPosition(0)
                clearList()
                initValue()
                UserPref.setShouldRefreshFavorite(activity as Context, melnevexId, false)
            }
        }
    }

    /**
     * Starts a refetch, but checkEmpty and novelMode run on the current list before the response
     * arrives; onChangeSort re-applies the active sort locally.
     */
    fun focusPageFragment() {
        fetchAPI()
        checkEmpty()
        viewModel?.novelMode(isMultiDisable)
        onChangeSort(this.sort.sortSelect ?: SortLibrary.defaultFavorite())
    }

    override fun fetchAPI() {
        // Turns the spinner on; the allFav observer turns it off when the result lands.
        binding.swipeRefreshLayout.isRefreshing = true
        favViewModel.getAllFav(isTypeShelf)
    }

    /**
     * Resets the selection counter and label, both lists, the adapter and the published count, so
     * nothing old is left before a fetch.
     */
    private fun clearList() {
        clearCategoryList()
        onScrollListener?.resetPreviousItemCount()
        mCategoryAdapter.countSelection.counterSelection = 0
        binding.layoutSearAndSort.txtCountSelection.text =
            context?.getString(R.string.select_number_item)?.let { String.format(it, 0) }
        originalList.clear()
        mCategoryList.clear()
        checkSelectAllItemInLibrary()
        mCategoryAdapter.setList(mCategoryList)
        viewModel?.myShelfNovelCount?.value = mCategoryList.size
    }

    /**
     * A null list is ignored. refreshSort rebuilds mCategoryList from originalList, so what is
     * shown follows originalList and the argument only feeds the published count.
     */
    override fun updateList(list: List<LibraryFavModel>?) {
        if (list != null) {
            mCategoryList.clear()
            mCategoryList.addAll(list)
            viewModel?.myShelfNovelCount?.value = mCategoryList.size
            refreshSort()
        }
    }

    override fun showLoading(isShow: Boolean) {
        binding.progressbarLoading.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun scrollToTop() {
        binding.recycleViewFavorite.smoothScrollToPosition(0)
    }

    /**
     * Builds the shown list from originalList: filter, sort, hand to the adapter, then set the
     * empty views and count label. For example, searching "moon" keeps an item titled "Blue Moon"
     * because both sides are lower-cased with Locale.ROOT.
     */
    fun refreshSort() {
        mCategoryList.clear()
        if (currentSearchText.isNotBlank()) {
            // Matches a substring of title, writer name or chapter title; a null field never
            // matches. This assignment replaces the list object that 552 then hands to the
            // adapter.
            mCategoryList = originalList.filter {
                it.title?.lowercase(Locale.ROOT)?.contains(
                    currentSearchText.lowercase(Locale.ROOT)
                ) ?: false || it.writerName?.lowercase(Locale.ROOT)?.contains(
                    currentSearchText.lowercase(Locale.ROOT)
                ) ?: false || it.chapterTitle?.lowercase(Locale.ROOT)?.contains(
                    currentSearchText.lowercase(Locale.ROOT)
                ) ?: false
            }.toMutableList()
        } else {
            mCategoryList.addAll(originalList)
        }

        // Each ordering is two passes. The first pass sorts by the chosen key. When the sticky
        // switch is on, a second pass sorts by !haveChapterUpdate() (the red new-chapter badge). Kotlin's sortWith is stable, so the
        // second pass only lifts badged items (false sorts before true) to the top and keeps
        // the first-pass order inside each group. With one item there is nothing to reorder, so
        // the second pass is skipped.
        when (sort.sortSelect) {
            // With isReverse true, the most recently updated story comes first.
            SortLibrary.FROM_UPDATE -> {
                mCategoryList.sortWith(
                    if (!isReverse) compareBy(updateTimeSelector()) else compareByDescending(updateTimeSelector())
                )
                if (isEnableSortHaveUpdate) {
                    if (mCategoryList.size > 1) {
                        mCategoryList.sortWith(compareBy(refreshSortSortBy1()))
                    }
                }
            }
            SortLibrary.FROM_ADD_LIB -> {
                mCategoryList.sortWith(
                    if (!isReverse) compareBy(createTimeSelector()) else compareByDescending(createTimeSelector())
                )
                if (isEnableSortHaveUpdate) {
                    if (mCategoryList.size > 1) {
                        mCategoryList.sortWith(compareBy(refreshSortSortBy2()))
                    }
                }
            }
            // With isReverse true this sorts titles A to Z; compareBy places null titles before
            // any title.
            SortLibrary.FROM_CHAR -> {
                mCategoryList.sortWith(
                    if (isReverse) compareBy(titleSelector()) else compareByDescending(titleSelector())
                )
                if (isEnableSortHaveUpdate) {
                    if (mCategoryList.size > 1) {
                        mCategoryList.sortWith(compareBy(refreshSortSortBy3()))
                    }
                }
            }
            else -> {}
        }

        // No sort is applied for any other sortSelect value, so the list keeps originalList order.
        mCategoryAdapter.setList(mCategoryList)
        checkEmpty()
        // Three outcomes: a search with no matches shows the not-found view with the keyword, an
        // empty unsearched list hides it, and a non-empty list enables multi-select.
        if (currentSearchText.isNotBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            viewModel?.novelMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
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

    /**
     * Also fills the list from a paged ApiResult; canLoadMore is true only when the page holds
     * exactly MAX_LENGTH items, then the same updateList path runs.
     */
    override fun fillData(response: ApiResult<ListLibraryFavoriteModel>) {

        showLoading(false)

        val listLibraryFavoriteModel = response.data.items
        if (listLibraryFavoriteModel != null) {
            if (listLibraryFavoriteModel.size == 0) {
                viewModel?.novelMode(true)
            }
            canLoadMore = listLibraryFavoriteModel.size == MAX_LENGTH
            originalList.clear()
            originalList.addAll(listLibraryFavoriteModel)
            updateList(originalList)
        }
    }

    override fun getAdapterCount(): Int {
        return mCategoryAdapter.itemCount
    }

    override fun getAdapterSelectCount(): Int {
        return mCategoryAdapter.countSelection.counterSelection
    }

    /**
     * onChangeSort already re-sorts with the default; setText("") then fires the watcher, which
     * clears the search state.
     */
    override fun clearUIState() {
        currentSearchText = ""
        onChangeSort(SortLibrary.defaultFavorite())
        binding.layoutSearAndSort.editTextToolBarSearch.setText("")
    }

    /**
     * Saves the sort params, or 1 when params is null, and re-sorts in memory without fetching.
     */
    override fun onChangeSort(sort: SortLibrary) {
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "FAV")
        refreshSort()
    }

    override fun onResume() {
        super.onResume()
        // Refetches once after a detail screen opened from this list closes.
        if (isRefresh) {
            isRefresh = false
            fetchAPI()
        }
    }

    //snackBar
    fun initSnackBar() {
        // The duration is 2000 ms; the message comes from the custom view, not from the empty
        // text.
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.container_snackbar
        )
        val snackView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        val _alertView: TextView =
            snackView.findViewById<TextView>(R.id.text_view_message_snack)!!
        _alertView.text = getString(R.string.delete_snack_fav)
        val iconClosed: ImageView = snackView.findViewById<ImageView>(R.id.imv_close_snack)!!
        iconClosed.visibility = View.GONE
        iconClosed.setOnClickListener {
            snackbar.dismiss()
        }
        val snackBarLayout = snackbar.view as Snackbar.SnackbarLayout
        // Index 0 puts the custom view before the snackbar's default content.
        snackBarLayout.addView(snackView, 0)
        snackbar.show()
    }

    private fun updateTimeSelector(): (LibraryFavModel) -> Comparable<*>? = { item -> item.getStoryUpdateTimeUtcDate() }
    /**
     * Negated so items with a chapter update map to false, which sorts before true; the other two
     * badge selectors work the same way.
     */
    private fun refreshSortSortBy1(): (LibraryFavModel) -> Comparable<*>? = { item -> !item.haveChapterUpdate() }
    private fun createTimeSelector(): (LibraryFavModel) -> Comparable<*>? = { item -> item.getDateCreateAtUtcDate() }
    private fun refreshSortSortBy2(): (LibraryFavModel) -> Comparable<*>? = { item -> !item.haveChapterUpdate() }
    private fun titleSelector(): (LibraryFavModel) -> Comparable<*>? = { item -> item.title }
    private fun refreshSortSortBy3(): (LibraryFavModel) -> Comparable<*>? = { item -> !item.haveChapterUpdate() }

    companion object {
        /**
         * The type is kept in a field and later passed to getAllFav and deleteFav; the Bundle set
         * here is empty.
         */
        fun newInstance(type: String): NavFavoriteStoryFragment {
            val fragment = NavFavoriteStoryFragment()
            fragment.isTypeShelf = type
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
