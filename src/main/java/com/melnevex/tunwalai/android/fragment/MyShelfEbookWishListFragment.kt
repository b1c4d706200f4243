/*
 * Shows the signed-in user's ebook wishlist as a list or grid, with search, sort, pull-to-refresh,
 * and single or multi-item delete. getLibrary fetches the wishlist and a price list together,
 * merges the prices in by id and stores the result in originalList. refreshSort then builds the
 * shown rows from originalList by filtering on currentSearchText and ordering by the chosen sort
 * and isReverse, and hands them to the adapter. Edit mode comes from the activity-scoped
 * MainActivityViewModel, and the fragment reports through viewModel.ebookMode whether multi-select
 * should be disabled. Sort direction and sort choice persist in LibraryPref under the "WISH_LIST"
 * key.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.view_holder.EmptyItemListViewHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.BaseWishlistEBookList
import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.tunwalai.android.adapter.EbookWishListAdapter
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryEbookSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.data.SortFilterEbook
import com.melnevex.tunwalai.android.flow.library.data.SortLibraryEbook
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.kotlin.toDateTimeFromDefault
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import okhttp3.ResponseBody
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyShelfEbookWishListFragment : EbookLibraryFragmentV2(), NavHomeInterface,
    LibraryEbookSortDialogFragment.Delegate {

    /**
     * These three fields hold the last tapped item; the item click listener set in initInstance
     * fills them just before it opens the detail screen.
     */
    private var ebookIdSelect: Long = 0L
    private var adapterSelect: Int = 0
    private var imgCoverUrl: String = ""

    /**
     * sharedViewModel scopes this to the activity, so edit mode, grid mode and bottom-navigation
     * state are shared with the host and any other fragment that asks for it.
     */
    internal val viewModel by sharedViewModel<MainActivityViewModel>()

    /**
     * True when there is nothing to select. refreshSort, checkEmpty and removeWishlist set it, and
     * removeWishlist and focusPageFragment pass it to viewModel.ebookMode.
     */
    var isMultiDisable = false

    /**
     * True only after the keyboard search action; it picks the search_number_item format over
     * number_item for the count label. Emptying the field or the clear button sets it back to
     * false.
     */
    var isSearchCtrl = false

    private var mChoose = false

    /**
     * Replaced in onChangeSort; refreshSort reads only its sortSelect.
     */
    private var sort: SortFilterEbook = SortFilterEbook(SortLibraryEbook.defaultWishlist())
    private var listEbookId: MutableList<Long> = arrayListOf()
    /**
     * Loaded from LibraryPref in initInstance and flipped by imgSort. For the two date sorts true
     * means descending (newest first), but for the title sort true means ascending (A to Z).
     */
    var isReverse = true
    var currentSearchText: String = ""
    /**
     * The adapter receives this map in its constructor; confirmDelete removes the ids of deleted
     * items from it.
     */
    val selectedMap: MutableMap<Int, Boolean> = mutableMapOf()

    /**
     * The full, unfiltered wishlist from the last successful load. refreshSort only reads and
     * copies it, and each delete path removes the deleted item from it so it matches the adapter.
     * checkEmpty tests this list, not the adapter, so a search with no hits does not show the
     * empty-shelf layout.
     */
    var originalList: MutableList<EBookWishlistDetailInfo> = mutableListOf()

    /**
     * Read again on every access; it may be null when no user is signed in, and callers then fall
     * back to id 0.
     */
    private val userInfoModel: UserInfoModel? get() = AppConfig.getInstance().userInfoModel

    /**
     * Built on first use, which can be the first getAdapterCount call or initInstance, whichever
     * comes first.
     */
    val ebookWishListAdapter by lazy {
        EbookWishListAdapter(selectedMap).apply {
            // Row actions (open, delete, buy, select) and cover taps go through the helper
            // listener classes of this fragment.
            setActionSheetListener(EbookWishListActionListener(this@MyShelfEbookWishListFragment))
            setOnItemClickListener(EbookWishListItemClickListener(this@MyShelfEbookWishListFragment))
        }
    }

    /**
     * Override of EbookLibraryFragmentV2; it counts the rows the adapter currently holds, which
     * after a search is the filtered list rather than originalList.
     */
    override fun getAdapterCount(): Int {
        return ebookWishListAdapter.itemCount
    }

    /**
     * Number of rows checked in select mode, as kept by the adapter's counter.
     */
    override fun getAdapterSelectCount(): Int {
        return ebookWishListAdapter.counter.counterSelection
    }

    /**
     * GO_TO_SHOP is the request code used when a row opens the detail screen. On return, the rows
     * are redrawn whatever the result code. launchWhenResumed holds the redraw until the fragment
     * is resumed again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GO_TO_WISHLIST && resultCode == Activity.RESULT_OK) {
            viewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.EBOOK)
        } else if (requestCode == GO_TO_SHOP) {
            lifecycleScope.launchWhenResumed {
                ebookWishListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes one item through the API. The row to animate is looked up by id when the response
     * arrives, so it matches the adapter's order at that moment. Nothing on screen changes if the
     * request fails.
     */
    fun removeWishlist(position: Int, ebookInfo: EBookWishlistDetailInfo) {
        // Falls back to id 0 when no user or numeric id is present.
        val authorId: Int = userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: 0
        EbookWriterAPI.getInstance().removeWishlistV2(
            authorId,
            ebookInfo.id.toInt(),
            object : IRequestListener<ResponseBody> {
                override fun onComplete(result: ResponseBody) {
                    originalList.remove(ebookInfo)
                    // Must be read before removeFromWishList, because the id can no longer be
                    // found once the row is gone.
                    val swipePosition = ebookWishListAdapter.getPositionOfEBookId(ebookInfo.id.toInt())
                    ebookWishListAdapter.removeFromWishList(ebookInfo.id.toInt())
                    ebookWishListAdapter.notifyItemRemoved(swipePosition)
                    checkSelectAllItemInLibrary()
                    // In search mode, the count uses the search format and the not-found view
                    // appears when the last matching row has been removed.
                    if (isSearchCtrl) {
                        binding.layoutSearAndSort.txtChapterCount.text =
                            String.format(getString(R.string.search_number_item), ebookWishListAdapter.itemCount)
                        binding.layoutSearchEmpty.txtSearchKeywordNotFound.text =
                            currentSearchText
                        binding.layoutSearchEmpty.root.visibility =
                            if (ebookWishListAdapter.itemCount != 0) View.GONE else View.VISIBLE
                    } else {
                        binding.layoutSearAndSort.txtChapterCount.text =
                            String.format(getString(R.string.number_item), ebookWishListAdapter.itemCount)
                    }
                    checkEmpty()
                    // An emptied list disables multi-select; the view model is told the current
                    // flag either way, and a snackbar confirms the removal.
                    if (getAdapterCount() == 0) {
                        isMultiDisable = true
                    }
                    viewModel.ebookMode(isMultiDisable)
                    initSnackBar()
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
    }

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads no arguments.
         */
        fun newInstance(): Fragment {
            val fragment = MyShelfEbookWishListFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        /**
         * Request codes compared in onActivityResult to tell returning screens apart.
         */
        private const val GO_TO_WISHLIST = 106
        private const val GO_TO_SHOP = 107
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initInstance touches binding and viewLifecycleOwner, so it must run after
        // super.onViewCreated has set up the view.
        initInstance()
    }

    @SuppressLint("InflateParams")
    private fun initInstance() {
        // The pair's second value is the saved direction flag; the sort icon is set to match it
        // before any list is drawn.
        val reversePair = LibraryPref.reversePref(requireContext(), "WISH_LIST")
        isReverse = reversePair.second
        if (isReverse) {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)
        } else {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
        }

        // Entering edit mode turns off pull-to-refresh and the search field, so the rows stay put
        // while the user selects. It also shows select-all and the action bar and resets the
        // selection label to 0. Leaving edit mode clears the adapter's selection. In both cases
        // the action bar stays hidden when there are no rows, and a full redraw lets each row show
        // or hide its selection state.
        viewModel.isEnableEditMode.observe(viewLifecycleOwner, Observer {
            ebookWishListAdapter.mSelectMode = it
            binding.swipeRefreshLayout.isEnabled = !it
            if (it) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text =
                    String.format(
                        getString(R.string.select_number_item),
                        0
                    )
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_disable_search_library)
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                ebookWishListAdapter.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_round_search_library)
            }
            checkSelectAllItemInLibrary()
            if (getAdapterCount() == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            ebookWishListAdapter.notifyDataSetChanged()
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.search_number_item), getAdapterCount())
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.number_item), getAdapterCount())
            }
        })

        // Filtering happens only when the search is submitted: the typed text becomes
        // currentSearchText, search mode turns on and the list is rebuilt. Returning true tells
        // the editor that the action was handled.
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
        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Typing does not filter; only an emptied field is acted on here, which leaves search
            // mode, re-enables multi-select and shows the full list again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    viewModel.ebookMode(false)
                    refreshSort()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear button appears once there is text; it goes INVISIBLE rather than GONE
                // when empty, so the field keeps its width.
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }
        })
        // Clearing the text also fires onTextChanged above, and this listener then applies the
        // same reset itself.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            viewModel.ebookMode(false)
            isSearchCtrl = false
            refreshSort()
        }

        // The dialog opens with the current sort; the user's choice comes back through the
        // Delegate method onChangeSort.
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            val sortDialog = LibraryEbookSortDialogFragment.withCurrentFilter(sort)
            sortDialog.wishlishPage()
            sortDialog.show(childFragmentManager, "LibraryEbookSortDialog")
        }

        binding.layoutSearAndSort.txtSelectAll.setOnClickListener{
            // Selects every row the adapter holds, which after a search is only the matching rows,
            // then shows the new count.
            ebookWishListAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection
                .text = String.format(
                getString(R.string.select_number_item),
                ebookWishListAdapter.counter.counterSelection
            )
            checkSelectAllItemInLibrary()
        }

        binding.btnCancel.setOnClickListener {
            // Toggling edit mode lets the isEnableEditMode observer do the cleanup.
            viewModel.toggleIsEnableEditMode()
        }

        binding.btnDelete.setOnClickListener {
            val confirmDeleteBottomSheetDialogFragment = ConfirmDeleteBottomSheetDialogFragment()
            // Only checked rows the adapter currently holds are collected, so a row hidden by the
            // search filter is never deleted.
            val listDelete = ebookWishListAdapter.listInfo
                .filter { it.isChecked } as ArrayList<EBookWishlistDetailInfo>
            confirmDeleteBottomSheetDialogFragment.setMessage(
                String.format(
                    getString(R.string.format_multi_delete_story_wishlist),
                    listDelete.size
                )
            )
            confirmDeleteBottomSheetDialogFragment.setListener(object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                override fun confrimDelete() {
                    // Nothing is deleted when no user is signed in, and the dialog callback ends
                    // here.
                    val userInfo = userInfoModel ?: return
                    // One request is sent per item, with no batching. Each success removes
                    // that item from originalList and the adapter and updates the counts.
                    for (get: EBookWishlistDetailInfo in listDelete) {
                        EbookWriterAPI.getInstance().removeWishlistV2(
                            userInfo.authorizeModel?.melnevexNumericId?.toInt() ?: 0,
                            get.id.toInt(),
                            object : IRequestListener<ResponseBody> {
                                override fun onComplete(result: ResponseBody) {
                                    originalList.remove(get)
                                    ebookWishListAdapter.removeFromWishList(get.id.toInt())
                                    ebookWishListAdapter.notifyDataSetChanged()
                                    binding.layoutSearAndSort.txtChapterCount.text = if (isSearchCtrl) {
                                        String.format(
                                            getString(R.string.search_number_item),
                                            ebookWishListAdapter.itemCount
                                        )
                                    } else {
                                        String.format(
                                            getString(R.string.number_item),
                                            ebookWishListAdapter.itemCount
                                        )
                                    }
                                    // Select-all stays visible only if the adapter is still in
                                    // select mode when this response arrives.
                                    binding.layoutSearAndSort.txtSelectAll.visibility =
                                        if (ebookWishListAdapter.mSelectMode) View.VISIBLE else View.GONE
                                    checkEmpty()
                                }

                                override fun onError(errorInfo: ErrorInfo) {
                                }

                            })
                    }
                    // This runs right after the requests are sent, without waiting for them.
                    // Selection entries are dropped and edit mode is toggled off at once, while
                    // the list itself shrinks as each response comes back.
                    for (get: EBookWishlistDetailInfo in listDelete) {
                        selectedMap.remove(get.id.toInt())
                    }
                    (listDelete as ArrayList<*>).clear()
                    ebookWishListAdapter.notifyDataSetChanged()

                    // The delete button lives in layoutActionMultiSelect, which is visible only in
                    // edit mode, so this toggle turns edit mode off.
                    viewModel.toggleIsEnableEditMode()
                }
            })
            confirmDeleteBottomSheetDialogFragment.show(childFragmentManager, "confirmDelete")
        }

        binding.layoutSearAndSort.imgSort.setOnClickListener {
            // Flips the direction, updates the icon, saves the new value and rebuilds the list in
            // the new order.
            isReverse = !(isReverse)
            if (isReverse) {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_up)

            } else {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_rearrange_down)
            }
            LibraryPref.setReveresePref(requireContext(), isReverse, "WISH_LIST")
            refreshSort()
        }

        // The text switch in the shared search bar is hidden on this page.
        binding.layoutSearAndSort.switchText.visibility = View.GONE

        // Four grid columns on large screens and three otherwise; both layout managers are created
        // once and reused each time the mode toggles.
        val layoutManager = GridLayoutManager(requireContext(),
            when (resources.getBoolean(R.bool.isLargeScreen)){
              true -> 4
              else -> 3
            }, RecyclerView.VERTICAL, false)
        val listLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // The adapter is given the chosen manager before the RecyclerView gets it, with the list
        // manager used if the adapter has none. The full redraw rebinds rows for the new layout.
        viewModel.isUIGridMode.observe(viewLifecycleOwner, Observer { isGrid ->
            if (isGrid) ebookWishListAdapter.setLayoutManager(layoutManager)
            else ebookWishListAdapter.setLayoutManager(listLayoutManager)


            binding.recyclerView.layoutManager = ebookWishListAdapter.layoutManager ?: listLayoutManager
            ebookWishListAdapter.notifyDataSetChanged()
        })


        // Starts in list mode. The grid-mode observer delivers its value once the view lifecycle
        // is started, after these lines, and can then switch to grid. Change animations are turned
        // off just below so changed rows rebind in place without a cross-fade.
        binding.recyclerView.layoutManager = listLayoutManager
        ebookWishListAdapter.layoutManager = listLayoutManager
        binding.recyclerView.adapter = ebookWishListAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // The first load runs only when a connection is available.
        if (Util.isInternetAvailable(requireContext())) {
            getLibrary()
        }

        // The list is hidden and the source list, rows and selection count are emptied before
        // reloading. getLibrary's success handler makes the list visible again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.recyclerView.visibility = View.INVISIBLE

            originalList.clear()
            ebookWishListAdapter.listInfo.clear()
            ebookWishListAdapter.counter.counterSelection = 0
            binding.layoutSearAndSort.txtCountSelection.text =
                context?.getString(R.string.select_number_item)?.format(0)
            // After the reset the selection count is 0, so the delete button is disabled.
            view?.findViewById<View>(R.id.btn_delete)?.isEnabled = (getAdapterSelectCount() > 0)
            checkSelectAllItemInLibrary()
            if (Util.isInternetAvailable(activity)) {
                getLibrary()
            }

        }

        // Set after the listener given when the adapter was created. A tap records the item and
        // opens its detail screen with GO_TO_SHOP, so onActivityResult redraws the rows on return.
        ebookWishListAdapter.setOnItemClickListener(object : MyShelfEbookAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                mode: MyShelfEbookAdapter.Mode,
                filePath: String,
                downloadPath: String,
                data: MyShelfEbookAdapter.Data
            ) {
                val eBookId: Long = data.id.toLong()
                val imageUrl = data.coverImageUrl ?: ""

                ebookIdSelect = eBookId
                adapterSelect = position
                imgCoverUrl = imageUrl
                ActivityNavigate.getInstance()
                    .onOpenEbookDetailActivity(
                        requireContext(), ebookIdSelect.toString(), cardThumbnailImage = imgCoverUrl,
                        source = AmplitudeTrackingController.EventSource.LIBRARY,
                        requestCode = GO_TO_SHOP
                    )
            }
        })


        // The empty-shelf layout's button switches the bottom navigation to the ebook tab.
        binding.layoutEmptyList.apply {
            title = getString(R.string.txt_empty_shelf_ebook_wishlist)
            buttonText = getString(R.string.btn_find_ebook)
            setImageResource(R.drawable.tunya_gossip)
            buttonVisible = true
            setOnButtonClickListener {
                viewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.EBOOK)
            }
        }
    }

    /**
     * Rebuilds the rows from originalList: a case-insensitive match on title or author name, then
     * a sort. For example, the text "Moon" becomes the query "moon"; an item titled "Blue Moon"
     * matches, and so does one with a null title and author "Moonie". Blank text keeps every item.
     * Any sort value not listed below keeps the order the server returned.
     */
    fun refreshSort() {
        val query = currentSearchText.lowercase()
        val filteredList = if (currentSearchText.isNotBlank()) {
            originalList.filter {
                it.title?.lowercase()?.contains(query) == true ||
                        it.authorName?.lowercase()?.contains(query) == true
            }.toMutableList()
        } else {
            originalList.toMutableList()
        }

        when (sort.sortSelect) {
            SortLibraryEbook.FROM_DATE_ADD -> {
                // With isReverse true, this sorts descending by date added, so the newest item
                // comes first.
                filteredList.sortWith(if (!isReverse) compareBy { it.getDateCreateDate() } else compareByDescending { it.getDateCreateDate() })
            }
            SortLibraryEbook.FROM_UPDATE -> {
                filteredList.sortWith(if (!isReverse) compareBy { it.getDateUpdateDate() } else compareByDescending { it.getDateUpdateDate() })
            }
            SortLibraryEbook.FROM_CHAR -> {
                // Here isReverse true gives ascending order. compareBy ranks null titles before
                // all others, and compareByDescending puts them last.
                filteredList.sortWith(if (isReverse) compareBy { it.title?.lowercase() } else compareByDescending { it.title?.lowercase() })
            }

            else -> {}
        }

        // The adapter gets a new list each time, so later edits to originalList do not reach the
        // rows until this runs again.
        ebookWishListAdapter.setInfo(filteredList)
        checkEmpty()
        // A search with no hits shows the not-found view with the keyword and disables
        // multi-select. An empty list with no search hides that view and leaves the empty-shelf
        // layout to checkEmpty. Otherwise multi-select is allowed.
        if (currentSearchText.isNotBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            viewModel.ebookMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = false
        }

        binding.layoutSearAndSort.txtChapterCount.text = if (isSearchCtrl) {
            String.format(getString(R.string.search_number_item), ebookWishListAdapter.itemCount)
        } else {
            String.format(getString(R.string.number_item), ebookWishListAdapter.itemCount)
        }
    }

    /**
     * With clearList left at its default of true, the rows are emptied at once while the spinner
     * shows. If the stored id is not a number, Integer.parseInt throws before any request is made.
     */
    private fun getLibrary(clearList: Boolean = true) {
        if (clearList) ebookWishListAdapter.listInfo.clear()

        binding.swipeRefreshLayout.isRefreshing = true

        val wishListData = EbookWriterAPI.getInstance().getUserWishlist(Integer.parseInt(userInfoModel?.authorizeModel?.melnevexNumericId ?: "0"))
        val priceWishListData = EbookWriterAPI.getInstance().getUserWishlistPrice(Integer.parseInt(userInfoModel?.authorizeModel?.melnevexNumericId?: "0"))

        // zipWith waits for both calls and merges them through wishlistZipper. If either call
        // fails, onError runs instead. The subscription is kept in the base class's
        // compositeDisposable.
        wishListData.zipWith(priceWishListData) { wish, price ->
            wishlistZipper(wish, price)
        }.doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribe(TunwalaiSingleObserver("Library/user/{melnevexNumericId}/wishlist",
                object : IRequestListener<BaseWishlistEBookList> {
                    override fun onComplete(result: BaseWishlistEBookList) {
                        binding.progressBar.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.isRefreshing = false
                        // Replaced with a new list rather than changed in place.
                        originalList = result.data.items.toMutableList()
                        // Takes the ids the adapter holds at this moment, before refreshSort
                        // replaces its rows.
                        listEbookId = ebookWishListAdapter.listInfo.map { it.id }.toMutableList()
                        ebookWishListAdapter.setEmptyText("ยังไม่มีอีบุ๊กในขณะนี้")
                        ebookWishListAdapter.setButtonEmptyText("เลือกซื้ออีบุ๊ก", object : EmptyItemListViewHolder.OnButtonClickListener {
                            override fun onClick() {}
                        })
                        // An empty wishlist tells the view model to disable multi-select.
                        if (originalList.size != 0) {
                            viewModel.ebookMode(false)
                        } else {
                            viewModel.ebookMode(true)
                        }
                        refreshSort()
                    }

                    // On failure the previous rows stay as they were; only the loading indicators
                    // stop and the error message shows.
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        Toast.makeText(context, errorInfo.errorMessage, Toast.LENGTH_LONG)
                            .show()
                    }
                }))
    }

    override fun clearUIState() {
        // Clearing the text fires onTextChanged, which leaves search mode and rebuilds the full
        // list.
        viewModel.clearState()
        currentSearchText = ""
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }

    /**
     * Scrolls smoothly back to the first row.
     */
    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Called by the sort dialog and by onResume and focusPageFragment. It saves the sort's params,
     * using 1 when they are null, updates the button label and rebuilds the list.
     */
    override fun onChangeSort(sort: SortLibraryEbook) {
        this.sort = SortFilterEbook(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "WISH_LIST")
        refreshSort()
    }

    fun checkEmpty() {
        // Tests the full wishlist, so a search with no hits keeps the RecyclerView visible and
        // lets the not-found view show instead.
        if (originalList.isEmpty()){
            binding.recyclerView.visibility = View.GONE
            binding.layoutEmptyList.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.layoutEmptyList.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // getLibrary is asynchronous, so the sort below first re-sorts the current originalList,
        // and the load result then sorts again through refreshSort.
        if (Util.isInternetAvailable(activity)) {
            getLibrary()
            // Load sort
            val (isFilter, params, _) = LibraryPref.filterPref(requireContext(), "WISH_LIST")
            // A saved sort is restored when present. The default wishlist sort is used if params
            // is null or maps to no sort; without a saved sort, the current one is reapplied.
            if (isFilter) onChangeSort(params?.let { LibraryPref.getEbookSort(it) } ?: SortLibraryEbook.defaultWishlist()) else onChangeSort(sort.sortSelect ?: SortLibraryEbook.defaultWishlist())
        }
    }

    /**
     * When the page is focused, this reapplies the empty state, the multi-select flag and the
     * saved sort without fetching again.
     */
    fun focusPageFragment() {
        checkEmpty()
        viewModel.ebookMode(isMultiDisable)
        // Load sort
        val (isFilter, params, _) = LibraryPref.filterPref(requireContext(), "WISH_LIST")
        if (isFilter) onChangeSort(params?.let { LibraryPref.getEbookSort(it) } ?: SortLibraryEbook.defaultWishlist()) else onChangeSort(sort.sortSelect ?: SortLibraryEbook.defaultWishlist())
    }

    fun initSnackBar() {
        // The duration is 2000 ms and the built-in text is empty, because the message comes from
        // the custom layout added below.
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.getView().setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.container_snackbar));

        // No parent is passed to inflate, because the view is added to the snackbar's own layout
        // afterwards.
        val snackView: View = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        snackView.findViewById<TextView>(R.id.text_view_message_snack)!!.apply {
            text =  getString(R.string.delete_snack_wish_list)
        }
        snackView.findViewById<ImageView>(R.id.imv_close_snack)!!.apply {
            visibility =  View.GONE
            setOnClickListener {
                snackbar.dismiss()
            }
        }
        val snackbarLayout: Snackbar.SnackbarLayout = snackbar.getView() as Snackbar.SnackbarLayout
        // The custom view goes in at index 0, ahead of the snackbar's built-in children; the close
        // icon is hidden, so the snackbar only times out.
        snackbarLayout.addView(snackView, 0)
        snackbar.show()
    }

    
    /**
     * Copies the price fields of the price response onto the wishlist items with the same id.
     * Items with no price entry keep the prices the wishlist call returned.
     */
    private fun wishlistZipper(
        wish: BaseWishlistEBookList,
        price: BaseWishlistEBookList
    ): BaseWishlistEBookList {
        // If the price list repeats an id, associateBy keeps the last entry. For example, a
        // wishlist item with id 5 and a price list entry with id 5 and salePrice 80 leaves the
        // item with salePrice 80.
        val priceById = price.data.items.associateBy { it.id }
        wish.data.items.forEach { item ->
            priceById[item.id]?.let { p ->
                item.salePrice = p.salePrice
                item.fullPrice = p.fullPrice
                item.promotionStartDateTime = p.promotionStartDateTime
                item.promotionEndDateTime = p.promotionEndDateTime
                item.isPromotion = p.isPromotion
                item.durationDay = p.durationDay
            }
        }
        // The wish response object itself is returned, with its items changed in place.
        return wish
    }
}
