/*
 * Shows the signed-in user's favorite comics as a searchable, sortable list that can be switched
 * between grid and list layouts and supports multi-select deletion. Favorites are loaded through
 * favViewModel, and each result replaces originalList. refreshSort then filters and sorts
 * originalList into mCategoryList and passes that list to the adapter. The sort type, reverse flag
 * and sticky-update switch are saved in LibraryPref under the "FAV" key and read back in
 * initValue. Layout mode and edit mode come from a MainActivityViewModel shared with the activity,
 * whose LiveData values drive the grid or list layout and the selection UI.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.widget.setButtonText
import com.melnevex.tunwalai.android.widget.setTitle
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.ListLibraryFavoriteModel
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.FragmentFavoriteBinding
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

/**
 * The sort dialog opened from buttonStoryFilter reports the chosen sort back through the
 * Delegate's onChangeSort.
 */
class NavFavoriteComicFragment : FavoriteStoryFragmentV2(), NavHomeInterface,
    LibraryNovelSortDialogFragment.Delegate {
    /**
     * Scoped to this fragment through Koin. getAllFav fetches the favorites and deleteFav removes
     * them, and fetched results arrive through its allFav LiveData, which setupObserver observes.
     */
    private val favViewModel: MyFavoriteViewModel by viewModel(parameters = MyFavoriteViewModelParameters)
    /**
     * Starts as FROM_ADD_LIB, but initValue replaces it right away through onChangeSort with the
     * saved sort or the default favorite sort.
     */
    private var sort = SortFilter(SortLibrary.FROM_ADD_LIB)
    lateinit var binding: FragmentFavoriteBinding
    /**
     * A non-blank value makes refreshSort filter the list. It is set when the keyboard's search
     * action fires and reset to empty by the clear button or by emptying the search box.
     */
    var currentSearchText: String = ""
    private var onScrollListener: EndlessRecyclerOnScrollListener? = null
    /**
     * Stays null if the fragment has no activity when initValue runs, so every use goes through a
     * safe call.
     */
    var viewModel: MainActivityViewModel? = null
    /**
     * Set to true when the shown list is empty and passed to viewModel.comicMode. refreshSort sets
     * it back to false once the adapter has items.
     */
    var isMultiDisable = false
    /**
     * Chooses the count label format: search_number_item after a submitted search, number_item
     * otherwise.
     */
    var isSearchCtrl = false
    /**
     * For the two date sorts true means newest first. For FROM_CHAR the meaning is inverted, and
     * true means ascending by title.
     */
    var isReverse = true
    var isCreated = false
    /**
     * Set when a story is opened from the list, so that onResume fetches the favorites once when
     * the user comes back.
     */
    var isRefresh = false

    /**
     * When true, the selected sort gets a second pass that moves stories with a chapter update
     * ahead of the rest. It mirrors the switchText toggle.
     */
    private var isEnableSortHaveUpdate = false

    /**
     * The filtered and sorted list the adapter shows. refreshSort may replace it with a new list
     * object when a search is active, so do not keep references to it.
     */
    internal var mCategoryList: MutableList<LibraryFavModel> = ArrayList()
    internal val mCategoryAdapter by lazy { FavoriteStoryAdapter() }

    override fun getProfileID(): String? {
        // Falls back to the base implementation when there is no user info, no profile model or no
        // profile id.
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return super.getProfileID()
        return userInfoModel.userProfileModel?.id ?: super.getProfileID()
    }

    private fun initValue() {
        if (activity != null) {
            viewModel = getSharedViewModel<MainActivityViewModel>()
        }
        // Only the second element of the stored pair is used, as the saved reverse flag.
        val dataReverse =
            LibraryPref.reversePref(requireContext(), "FAV")
        isReverse = dataReverse.second

        val dataSticky =
            LibraryPref.stickyPref(requireContext(), "FAV")
        isEnableSortHaveUpdate = dataSticky.second
        // The switch is set before its change listener is attached further down. Restoring it here
        // therefore neither writes the preference again nor triggers a re-sort.
        binding.layoutSearAndSort.switchText.isChecked = dataSticky.second

        if (isReverse) binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
        else binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)

        viewModel?.clearState()

        binding.layoutSearAndSort.icNewBadge.visibility = View.VISIBLE
        binding.layoutSearAndSort.switchText.text = getString(R.string.red_point_sticky)

        // Four grid columns on screens flagged as large and three otherwise. Both layout managers
        // are created once and reused each time the mode changes.
        val gridLayoutManager = if (resources.getBoolean(R.bool.isLargeScreen)) {
            GridLayoutManager(requireContext(), 4, LinearLayoutManager.VERTICAL, false)
        } else {
            GridLayoutManager(requireContext(), 3, LinearLayoutManager.VERTICAL, false)
        }
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        viewModel?.isUIGridMode?.observe(viewLifecycleOwner) {
            if (it) {
                mCategoryAdapter.layoutManager = gridLayoutManager
            } else {
                mCategoryAdapter.layoutManager = linearLayoutManager
            }
            // Falls back to the linear manager if the adapter has no layout manager assigned.
            binding.recycleViewFavorite.layoutManager = mCategoryAdapter.layoutManager ?: linearLayoutManager
            mCategoryAdapter.notifyDataSetChanged()
        }

        // Entering edit mode turns off pull-to-refresh and the search box and shows the select-all
        // and multi-select actions. Leaving edit mode also clears the adapter's selection.
        viewModel?.isEnableEditMode?.observe(viewLifecycleOwner) {
            mCategoryAdapter.setIsEditMode(it)
            binding.swipeRefreshLayout.isEnabled = !it

            if (it) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text =
                    String.format(getString(R.string.select_number_item), 0)
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_disable_search_library)
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                mCategoryAdapter.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_search_library)
            }
            checkSelectAllItemInLibrary()

            // Even in edit mode, the delete and cancel bar stays hidden when the list has no
            // items.
            if (getAdapterCount() == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
            }

            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.search_number_item), getAdapterCount())
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.number_item), getAdapterCount())
            }
        }

        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            // The count shown is read from the adapter after selectAll. countSelection is assumed
            // to be non-null.
            mCategoryAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text =
                String.format(
                    getString(R.string.select_number_item),
                    mCategoryAdapter.countSelection!!.counterSelection
                )
            checkSelectAllItemInLibrary()
        }

        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is turned off at once, but fetchAPI turns it back on until allFav
            // delivers. clearList empties the screen before the new data arrives.
            binding.swipeRefreshLayout.isRefreshing = false
            clearList()
            fetchAPI()
        }

        binding.layoutSearAndSort.btnClear.setOnClickListener {
            // Clearing the text also fires the TextWatcher. The fields below are then reset
            // directly, and refreshSort rebuilds the full list from originalList without a network
            // call.
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            isSearchCtrl = false
            viewModel?.comicMode(false)
            refreshSort()
        }

        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            // The dialog starts from the current filter, and the user's choice comes back through
            // onChangeSort.
            LibraryNovelSortDialogFragment.withCurrentFilter(sort).apply {
                favoritePage()
            }.show(childFragmentManager, "LibrarySortDialog")
        }

        binding.btnCancel.setOnClickListener {
            viewModel?.toggleIsEnableEditMode()
        }

        binding.btnDelete.setOnClickListener {
            val fragment = ConfirmDeleteBottomSheetDialogFragment()
            // The selection is captured when Delete is tapped, so the confirm callback deletes
            // exactly the items counted in the message.
            val checkedList = mCategoryList.filter { it.isChecked }
            val message = String.format(getString(R.string.format_multi_delete_comic_fav), checkedList.size)
            fragment.setMessage(message)
            fragment.setListener {
                // remove every selected story from the favorites
                favViewModel.deleteFav(checkedList, isTypeShelf)
                initSnackBar()
            }
            fragment.show(childFragmentManager, "confirmDelete")
        }

        binding.layoutSearAndSort.imgSort.setOnClickListener {
            // The toggle is saved under "FAV" and only re-sorts the list already loaded. It does
            // not fetch again.
            isReverse = !isReverse
            if (isReverse) binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
            else binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)

            LibraryPref.setReveresePref(
                requireContext(),
                isReverse,
                "FAV"
            )
            refreshSort()
        }

        binding.layoutSearAndSort.switchText.setOnCheckedChangeListener { _, isChecked ->
            isEnableSortHaveUpdate = isChecked
            LibraryPref.setStickyPref(requireContext(), isEnableSortHaveUpdate, "FAV")

            refreshSort()
        }

        // Only the keyboard's search action submits the query. Returning true consumes that
        // action, and every other action falls through.
        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                isSearchCtrl = true
                refreshSort()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the clear button whenever the box has text. onTextChanged hides it again
                // when the box is emptied.
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // an emptied search box resets the search
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    viewModel?.comicMode(false)
                    refreshSort()
                }
            }
        })

        mCategoryAdapter.setItemClickCallback {
            // Opening a story sets isRefresh, so onResume fetches the favorites again on return.
            // The isComic flag decides between the comic detail screen and the novel detail
            // screen.
            isRefresh = true
            it?.let { model ->
                val storyId = model.storyId.toString()
                val storyTitle = model.title ?: ""
                if (model.isComic) {
                    ActivityNavigate.Companion.getInstance().onOpenComicStoryDetailActivity(
                        requireContext(),
                        storyId,
                        storyTitle,
                        null,
                        false,
                        false,
                        null,
                        AmplitudeTrackingController.EventSource.LIBRARY,
                    )
                } else {
                    ActivityNavigate.Companion.getInstance().onOpenStoryDetailActivity(
                        requireContext(),
                        storyId,
                        storyTitle,
                        null,
                        false,
                        false,
                        null,
                        AmplitudeTrackingController.EventSource.LIBRARY,
                    )
                }
            }
        }


        mCategoryAdapter.setActionSheetListener(object : FavoriteStoryAdapter.ActionSheetListener {
            // Uses the same navigation as a row tap, including setting isRefresh.
            override fun onToStory(position: Int, info: LibraryFavModel) {
                isRefresh = true
                val storyId = info.storyId.toString()
                val storyTitle = info.title ?: ""
                if (info.isComic) {
                    ActivityNavigate.Companion.getInstance().onOpenComicStoryDetailActivity(
                        requireContext(),
                        storyId,
                        storyTitle,
                        null,
                        false,
                        false,
                        null,
                        AmplitudeTrackingController.EventSource.LIBRARY,
                    )
                } else {
                    ActivityNavigate.Companion.getInstance().onOpenStoryDetailActivity(
                        requireContext(),
                        storyId,
                        storyTitle,
                        null,
                        false,
                        false,
                        null,
                        AmplitudeTrackingController.EventSource.LIBRARY,
                    )
                }
            }

            // Confirms and deletes a single story, using its title in the message. An empty string
            // stands in when the title is null.
            override fun onCallDelete(position: Int, info: LibraryFavModel) {
                val fragment = ConfirmDeleteBottomSheetDialogFragment()
                val message = String.format(getString(R.string.format_delete_story_comic_fav), info.title ?: "")
                fragment.setMessage(message)
                fragment.setListener {
                    favViewModel.deleteFav(listOf(info), isTypeShelf)
                    initSnackBar()
                }
                fragment.show(childFragmentManager, "confirmDelete")
            }

            override fun onSelectItem(position: Int) {
                // Shows the value passed in as the selection count. The delete button is enabled
                // only while the adapter reports at least one selected item.
                binding.layoutSearAndSort.txtCountSelection.text =
                    context?.getString(R.string.select_number_item)
                        ?.let { String.format(it, position) }
                view?.findViewById<View>(R.id.btn_delete)?.isEnabled =
                    getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }

            override fun addToLibrary(position: Int, info: LibraryFavModel) {
            }
        })


        // Clears the pending-refresh flag because initValue fetches by itself below. The !!
        // requires a signed-in user at this point.
        UserPref.setShouldRefreshFavorite(
            requireActivity(),
            AppConfig.getInstance().userInfoModel!!.authorizeModel.melnevexNumericId,
            false
        )


        binding.recycleViewFavorite.adapter = mCategoryAdapter
        binding.recycleViewFavorite.clearOnScrollListeners()
        binding.recycleViewFavorite.layoutManager = linearLayoutManager
        mCategoryAdapter.setShowInFavorite(false)
        // The adapter starts empty. The list is filled when favViewModel delivers the fetch
        // result.
        mCategoryAdapter.setList(emptyList())

        // The fetch is asynchronous, so the count published on the next line is mCategoryList's
        // size before any result arrives.
        fetchAPI()
        viewModel?.myShelfNovelCount?.value = mCategoryList.size

        binding.layoutEmptyList.isVisible = false
        // The pair holds a saved flag and a sort id. A saved id is mapped back through
        // LibraryPref.getSort, and the default favorite sort is used when there is none.
        val (isSaveData, sortId) = LibraryPref.filterPref(requireContext(), "FAV")

        if (isSaveData) {

            // onChangeSort also writes the filter preference again and runs refreshSort on
            // whatever is loaded.
            onChangeSort(sortId?.let { LibraryPref.getSort(it) } ?: SortLibrary.Companion.defaultFavorite())

        } else {
            onChangeSort(sort.sortSelect ?: SortLibrary.Companion.defaultFavorite())

        }

        // The empty-state title fills both placeholders with the comic label.
        binding.layoutEmptyList.setTitle(String.format(getString(R.string.txt_empty_shelf_novel), getString(R.string.comic), getString(R.string.comic)))
        binding.layoutEmptyList.setButtonText(String.format(getString(R.string.btn_find_novel), getString(R.string.comic)))
        binding.layoutEmptyList.setImageResource(R.drawable.tunya_love)
        binding.layoutEmptyList.buttonVisible = true
        binding.layoutEmptyList.setOnButtonClickListener {
            // The empty-state button switches the bottom navigation to the COMIC tab.
            viewModel?.bottomNavigationSubject?.onNext(TunwalaiNavigationView.Tab.COMIC)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
        initValue()
    }

    private fun setupObserver() {
        // Each delivered page replaces originalList rather than being appended to it. The
        // selection count is reset to 0, and updateList then reapplies the current search and
        // sort.
        favViewModel.allFav.observe(
            viewLifecycleOwner,
            EventObserver { paginationResult: PaginationResult<LibraryFavModel> ->
                binding.swipeRefreshLayout.isRefreshing = false
                binding.layoutSearAndSort.txtCountSelection.text =
                    context?.getString(R.string.select_number_item)
                        ?.let { String.format(it, 0) }

                originalList.clear()
                mCategoryList.clear()
                checkSelectAllItemInLibrary()

                originalList.addAll(paginationResult.items)
                updateList(originalList)
                checkEmpty()
                viewModel?.comicMode(isMultiDisable)
            })
    }

    fun checkEmpty() {
        // Checks originalList, the unfiltered data, so a search with no matches is handled
        // separately in refreshSort.
        if (originalList.size == 0) {
            binding.layoutEmptyList.isVisible = true
            isMultiDisable = true
        } else {
            binding.layoutEmptyList.isVisible = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Another screen can set the shouldRefreshFavorite flag for this user id. On start the
        // list scrolls to the top, is cleared and fetched again, and the flag is cleared so the
        // refresh happens only once.
        doOnMelnevexIdIsPresent {
            if (UserPref.shouldRefreshFavorite(requireActivity(), it)) {
                binding.recycleViewFavorite.scrollToPosition(0)
                clearList()
                fetchAPI()
                UserPref.setShouldRefreshFavorite(requireActivity(), it, false)
            }
        }
    }

    fun focusPageFragment() {
        // checkEmpty and comicMode run against the data already loaded, before this fetch returns.
        // The last step reapplies the current sort, or the default sort when none is selected.
        fetchAPI()
        checkEmpty()
        viewModel?.comicMode(isMultiDisable)
        onChangeSort(sort.sortSelect ?: SortLibrary.defaultFavorite())
    }

    override fun fetchAPI() {
        // The spinner stays visible until the allFav observer turns it off.
        binding.swipeRefreshLayout.isRefreshing = true
        favViewModel.getAllFav(isTypeShelf)
    }

    private fun clearList() {
        clearCategoryList()
        if (onScrollListener != null) {
            // Resets the endless-scroll counter when a listener has been stored.
            onScrollListener!!.resetPreviousItemCount()
        }
        // Resets the selection count and its label to 0 along with both lists, so the header, the
        // adapter and myShelfNovelCount all show an empty state.
        mCategoryAdapter.countSelection!!.counterSelection = 0
        binding.layoutSearAndSort.txtCountSelection.text =
            context?.getString(R.string.select_number_item)
                ?.let { java.lang.String.format(it, 0) }
        originalList.clear()
        mCategoryList.clear()
        checkSelectAllItemInLibrary()
        mCategoryAdapter.setList(mCategoryList)
        viewModel?.myShelfNovelCount?.value = mCategoryList.size
    }

    override fun updateList(list: List<LibraryFavModel>?) {
        // A null list is ignored. The count published is the unfiltered size, because refreshSort
        // rebuilds mCategoryList from originalList anyway.
        if (list != null) {
            mCategoryList.clear()
            mCategoryList.addAll(list)
            viewModel?.myShelfNovelCount?.value = mCategoryList.size

            refreshSort()
        }
    }

    override fun showLoading(isLoading: Boolean) {
        binding.progressbarLoading.visibility = if (isLoading) View.VISIBLE else View.GONE

    }

    override fun scrollToTop() {
        binding.recycleViewFavorite.smoothScrollToPosition(0)
    }

    fun refreshSort() {
        // Always rebuilds from originalList, never from the previously shown list, so filters and
        // sorts do not stack. A whitespace-only query counts as no search.
        mCategoryList.clear()
        if (currentSearchText.isNotBlank()) {
            // match the search text against the title, the writer name or the chapter title
            mCategoryList = originalList.filter {
                // Matching ignores case and is short-circuited. For example, the query "Ab"
                // matches the title "The Abyss" without checking the writer name or the chapter
                // title. A null field never matches.
                val containTitle = it.title?.lowercase()?.contains(currentSearchText.lowercase()) ?: false
                val containAuthorName = if (!containTitle) {
                    it.writerName?.lowercase()?.contains(currentSearchText.lowercase()) ?: false
                } else {
                    false
                }
                val containChapterTitle = if (!containTitle && !containAuthorName) {
                    it.chapterTitle?.lowercase()?.contains(currentSearchText.lowercase()) ?: false
                } else {
                    false
                }
                containTitle || containAuthorName || containChapterTitle
            }.toMutableList()
        } else {
            mCategoryList.addAll(originalList)
        }
        // A sort outside these three cases leaves the filtered list in originalList's order.
        when (sort.sortSelect) {
            SortLibrary.FROM_UPDATE -> {
                // Ordered by the latest-new-chapter time; an unparsable time counts as now.
                mCategoryList.sortWith(if (!isReverse) compareBy<LibraryFavModel> { it.getChapterUpdateTime() } else compareByDescending<LibraryFavModel> { it.getChapterUpdateTime() })
                if (isEnableSortHaveUpdate) {
                    if (mCategoryList.size > 1) {
                        // sortWith is a stable sort, so this second pass only moves entries with
                        // no new chapter behind the rest (false orders before true) and keeps
                        // the date or title order inside each group. Sorting by both keys in one
                        // pass would need a combined comparator.
                        mCategoryList.sortWith(compareBy { !it.haveChapterUpdate() })
                    }
                }
            }

            SortLibrary.FROM_ADD_LIB -> {
                // Ordered by the date the story was added to the library.
                mCategoryList.sortWith(if (!isReverse) compareBy<LibraryFavModel> { it.getDateCreateAtUtcDate() } else compareByDescending<LibraryFavModel> { it.getDateCreateAtUtcDate() })
                if (isEnableSortHaveUpdate) {
                    if (mCategoryList.size > 1) {
                        // The same stable second pass as in FROM_UPDATE: stories with an update
                        // move to the front, and the date order is kept inside each group.
                        mCategoryList.sortWith(compareBy { !it.haveChapterUpdate() })
                    }
                }
            }

            SortLibrary.FROM_CHAR -> {
                // With isReverse true, titles run from A to Z. Kotlin's compareBy orders null
                // titles before all non-null ones.
                mCategoryList.sortWith(if (isReverse) compareBy<LibraryFavModel> { it.title } else compareByDescending<LibraryFavModel> { it.title })
                if (isEnableSortHaveUpdate) {
                    if (mCategoryList.size > 1) {
                        mCategoryList.sortWith(compareBy { !it.haveChapterUpdate() })
                    }
                }
            }

            else -> {}
        }

        mCategoryAdapter.setList(mCategoryList)
        // checkEmpty uses the unfiltered list. For example, a query "xyz" that matches nothing in
        // a non-empty library leaves the empty-library view hidden and shows the search-empty view
        // with the query instead.
        checkEmpty()
        if (currentSearchText.isNotBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            viewModel?.comicMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = false
        }
        // The count label reflects what the adapter shows after filtering.
        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text =
                String.format(getString(R.string.search_number_item), getAdapterCount())
        } else {
            binding.layoutSearAndSort.txtChapterCount.text =
                String.format(getString(R.string.number_item), getAdapterCount())
        }
    }

    override fun fillData(response: ApiResult<ListLibraryFavoriteModel>) {
        showLoading(false)
        // The !! requires the response to carry data. Only a null items list skips the update.
        val items = response.data!!.items
        if (items != null) {
            if (items.size == 0) {
                viewModel?.comicMode(true)
            }
            // Further pages are possible only when this page is exactly MAX_LENGTH long. A shorter
            // page means the end was reached.
            canLoadMore = items.size == MAX_LENGTH
            originalList.clear()
            originalList.addAll(items)
            updateList(originalList)
        }
    }

    override fun getAdapterCount(): Int {
        return mCategoryAdapter.itemCount
    }

    override fun getAdapterSelectCount(): Int {
        return mCategoryAdapter.countSelection!!.counterSelection
    }

    override fun clearUIState() {
        // Setting the text to "" also fires the TextWatcher, which resets isSearchCtrl, calls
        // comicMode(false) and runs refreshSort again.
        currentSearchText = ""
        onChangeSort(SortLibrary.defaultFavorite())
        binding.layoutSearAndSort.editTextToolBarSearch.setText("")
    }

    override fun onChangeSort(sort: SortLibrary) {
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        // Saves the sort's params under "FAV", or 1 when params is null, which is what filterPref
        // returns in initValue.
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "FAV")
        refreshSort()
    }

    override fun onResume() {
        super.onResume()
        if (isRefresh) {
            // Flips the flag back to false, so returning from a story triggers exactly one fetch.
            isRefresh = !isRefresh
            fetchAPI()
        }
    }

    fun initSnackBar() {
        // The message is empty because a custom view is added at index 0 of the Snackbar's layout.
        // The duration is given directly as 2000 ms.
        val snackbar: Snackbar = Snackbar.make(
            binding.root,
            "",
            2000
        )

        snackbar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.container_snackbar)

        val customSnackView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        customSnackView.findViewById<TextView>(R.id.text_view_message_snack)!!.text = getString(R.string.delete_comic_snack_fav)
        customSnackView.findViewById<ImageView>(R.id.imv_close_snack)!!.setOnClickListener {
            snackbar.dismiss()
        }
        // The close icon is hidden, so the Snackbar only goes away when its duration ends.
        customSnackView.findViewById<ImageView>(R.id.imv_close_snack)!!.isVisible = false

        val snackBarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackBarLayout.addView(customSnackView, 0)

        snackbar.show()
    }

    companion object {
        fun newInstance(type: String): NavFavoriteComicFragment {
            val fragment = NavFavoriteComicFragment()
            // The type is assigned straight to isTypeShelf, which every fetch and delete passes
            // on. The arguments Bundle is left empty.
            fragment.isTypeShelf = type
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
