/*
 * Shows the user's shelf of tun lists as a swipe-to-refresh list or grid, with search, filter,
 * sorting and ordering controls that each pass their choice to TunListFavoriteViewModel.
 * getTunListLibrary asks the view model for the library, and observe renders each UIState it
 * emits: Loading starts the refresh spinner, Data fills the adapter and the item count, and Error
 * shows the empty-shelf layout only for NoContentException. A row's more icon opens an option
 * sheet whose entries depend on ownership and visibility, and the chosen entry is matched back to
 * an action by its title text. Create, edit and detail screens are opened through result
 * launchers, and returning from them reloads the library. Deleting a list and removing it from
 * favorites are first confirmed in a bottom sheet, and on success the item is dropped from the
 * view model's list.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.ConfirmDeleteWithImageModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.contract.TunListDetailContract
import com.melnevex.tunwalai.android.contract.detailData
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfTunlistBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateActivity
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistEditActivity
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.HeaderModel
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyShelfTunListFragment : BaseFragment(R.layout.fragment_my_shelf_tunlist) {

    private val binding: FragmentMyShelfTunlistBinding by FragmentViewBindingDelegate(FragmentMyShelfTunlistBinding::bind)

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so the grid or list mode
     * read below is the activity's value, not a copy owned by this fragment.
     */
    private val mainViewModel: MainActivityViewModel by sharedViewModel()
    private val tunlistViewModel: TunListViewModel by viewModel()
    /**
     * Holds the library state and the current filter, sorting, ordering and keyword, and also
     * performs deletes and visibility changes. The other fragment-scoped view model is used only
     * to remove a list from favorites.
     */
    private val tunlistFavoriteViewModel: TunListFavoriteViewModel by viewModel()

    /**
     * Registered as a property initializer because the Activity Result API needs launchers
     * registered before the fragment starts. Only RESULT_OK reloads the library, so a cancelled
     * create screen leaves the list as it is.
     */
    private val createTunListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it?.resultCode == Activity.RESULT_OK) {
            getTunListLibrary()
        }
    }

    private val editTunListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            getTunListLibrary()
        }
    }

    /**
     * Unlike the create and edit launchers, this one reloads the library on every return from the
     * detail screen, whatever result the contract hands back.
     */
    private val tunlistDetailLauncher = registerForActivityResult(TunListDetailContract()) {
        getTunListLibrary()
    }

    /**
     * Created on first access, which happens in initRecyclerView. Its listener calls straight back
     * into this fragment's launchers and dialogs.
     */
    private val adapter: MyShelfTunListAdapter by lazy {
        MyShelfTunListAdapter(object : MyShelfTunListAdapter.OnClickListener {
            override fun onItemClick(data: TunListLibraryResponseModel) {
                // A null isOwner is passed as false, and the numeric id is sent as a string.
                tunlistDetailLauncher.launch(
                    detailData(
                        id = data.id.toString(),
                        isOwner = data.isOwner ?: false
                    )
                )
            }

            override fun onIconMoreClick(data: TunListLibraryResponseModel) {
                // A null isOwner counts as not owned, which gives the short two-item menu below.
                val isOwner = data.isOwner == true

                // Owners get a menu chosen by visibility. Every owner menu starts with edit and
                // ends with delete, and the items in between differ. The Private menu has no share
                // entry, so share cannot be picked for a private list.
                val options = if (isOwner) {
                    when (data.visibility) {
                        TunListVisibility.Private -> {
                            listOf(
                                OptionListItem(
                                    title = getString(R.string.edit),
                                    drawableRes = R.drawable.ic_pen,
                                    colorRes = com.melnevex.shared.models.R.color.colorBlackDayNight
                                ),
                                OptionListItem(
                                    title = getString(R.string.text_tunlist_set_status_public),
                                    drawableRes = R.drawable.ic_globe
                                ),
                                OptionListItem(
                                    title = getString(R.string.text_tunlist_set_status_share_link),
                                    drawableRes = R.drawable.ic_link,
                                    colorRes = com.melnevex.shared.models.R.color.colorBlackDayNight
                                ),
                                OptionListItem(
                                    title = getString(R.string.text_tunlist_delete_this_tunlist),
                                    drawableRes = R.drawable.ic_trash_vector,
                                    colorRes = com.melnevex.shared.models.R.color.colorCherryPrimary
                                )
                            )
                        }
                        // Restrict lists offer both the private and the public option plus share,
                        // but no share-link option, since they already have that visibility.
                        TunListVisibility.Restrict -> {
                            listOf(
                                OptionListItem(
                                    title = getString(R.string.edit),
                                    drawableRes = R.drawable.ic_pen,
                                    colorRes = com.melnevex.shared.models.R.color.colorBlackDayNight
                                ),
                                OptionListItem(
                                    title = getString(R.string.text_tunlist_set_status_private),
                                    drawableRes = R.drawable.ic_lock
                                ),
                                OptionListItem(
                                    title = getString(R.string.text_tunlist_set_status_public),
                                    drawableRes = R.drawable.ic_globe
                                ),
                                OptionListItem(
                                    title = getString(R.string.share),
                                    drawableRes = R.drawable.ic_share
                                ),
                                OptionListItem(
                                    title = getString(R.string.text_tunlist_delete_this_tunlist),
                                    drawableRes = R.drawable.ic_trash_vector,
                                    colorRes = com.melnevex.shared.models.R.color.colorCherryPrimary
                                )
                            )
                        }
                        else -> { //public
                            // Reached for Public and for any other visibility value. It offers
                            // private, share link and share.
                            listOf(
                                OptionListItem(
                                    title = getString(R.string.edit),
                                    drawableRes = R.drawable.ic_pen,
                                    colorRes = com.melnevex.shared.models.R.color.colorBlackDayNight
                                ),
                                OptionListItem(
                                    title = getString(R.string.text_tunlist_set_status_private),
                                    drawableRes = R.drawable.ic_lock
                                ),
                                OptionListItem(
                                    title = getString(R.string.text_tunlist_set_status_share_link),
                                    drawableRes = R.drawable.ic_link,
                                    colorRes = com.melnevex.shared.models.R.color.colorBlackDayNight
                                ),
                                OptionListItem(
                                    title = getString(R.string.share),
                                    drawableRes = R.drawable.ic_share
                                ),
                                OptionListItem(
                                    title = getString(R.string.text_tunlist_delete_this_tunlist),
                                    drawableRes = R.drawable.ic_trash_vector,
                                    colorRes = com.melnevex.shared.models.R.color.colorCherryPrimary
                                )
                            )
                        }
                    }
                } else {
                    // Non-owners can only share the list or remove it from their favorites. The
                    // red used here comes from the app's own color resources rather than the
                    // shared models module.
                    listOf(
                        OptionListItem(
                            title = getString(R.string.share),
                            drawableRes = R.drawable.ic_share
                        ),
                        OptionListItem(
                            title = getString(R.string.text_tunlist_library_delete_from_favorite),
                            drawableRes = R.drawable.ic_trash_vector,
                            colorRes = R.color.colorRed
                        )
                    )
                }
                // Null images are turned into an empty list for the header. The other header
                // fields are passed through as they are.
                val bottomSheet = OptionListBottomSheetDialogFragment.Builder(options)
                    .addHeader(
                        HeaderModel(
                            imageUrl = data.defaultImageUrl,
                            header = data.title,
                            subHeader = data.ownerName,
                            listImagesUrl = data.images ?: emptyList()
                        )
                    )
                    .build()
                // Clicks are dispatched by the item title rather than by index, because index
                // positions differ between menus. For example, index 1 means set public for a
                // private list but set private for a public one. The titles must therefore stay
                // distinct strings.
                bottomSheet.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                    override fun onClick(index: Int, itemName: String) {
                        // Branch conditions are resolved strings, so they are tested from the top
                        // and the first equal one wins. If two resources resolved to the same
                        // text, the later action could never run.
                        when (itemName) {
                            getString(R.string.share) -> shareTunList(data.id.toString())
                            getString(R.string.text_tunlist_library_delete_from_favorite) -> checkRemoveTunListFromFavorite(
                                data
                            )
                            getString(R.string.edit) -> openEditTunList(data.id.toString())
                            getString(R.string.text_tunlist_set_status_public) -> setStatusPublic(data.id.toString())
                            getString(R.string.text_tunlist_set_status_private) -> setStatusPrivate(data.id.toString())
                            getString(R.string.text_tunlist_set_status_share_link) -> setStatusShareLink(data.id.toString())
                            getString(R.string.text_tunlist_delete_this_tunlist) -> checkDeleteTunList(data.id.toString())
                        }
                        // The sheet is dismissed after every click, including one whose title
                        // matched no branch.
                        bottomSheet.dismiss()
                    }
                })
                // Shown on childFragmentManager so the sheet belongs to this fragment.
                bottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
            }

            // The adapter's own create row starts the same launcher as the two create buttons, so
            // its result also reloads the library.
            override fun onCreateNewTunListClick() {
                createTunListLauncher.launch(
                    Intent(requireContext(), TunlistCreateActivity::class.java)
                )
            }
        })
    }

    /**
     * Runs each time the view is recreated, so every listener and observer below is attached again
     * to the new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    /**
     * The recycler view and adapter are wired before observe registers the state collector, and
     * both happen before the load request is sent.
     */
    private fun initInstance() {
        initRecyclerView()
        observe()
        getTunListLibrary()

        // The keyword is applied only on the IME search action. Returning true consumes that
        // action, and false leaves other actions to the default handling. Typing alone does not
        // filter the list.
        binding.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.editTextToolBarSearch.hideKeyboard()
                tunlistFavoriteViewModel.setKeyword(binding.editTextToolBarSearch.text.toString())
                true
            } else {
                false
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            getTunListLibrary()
        }

        // Both dropdown labels are set from the view model's current values, so a recreated view
        // shows the choices already held there.
        binding.dropdownFilter.setText(getString(tunlistFavoriteViewModel.filter.resId))
        binding.dropdownSorting.setText(getString(tunlistFavoriteViewModel.sorting.resId))

        binding.dropdownFilter.setOnClickListener {
            // The sheet preselects the current filter by its ordinal. The index that comes back is
            // mapped with Filter.get, so getList must list entries in ordinal order.
            RadioListBottomSheet.newInstance(
                data = RadioListBottomSheet.RadioListBottomSheetData(
                    header = getString(R.string.text_tunlist_library_filter_header),
                    list = Filter.getList(requireContext())
                ),
                selected = tunlistFavoriteViewModel.filter.ordinal
            )
                .apply {
                    setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                        override fun onChange(index: Int) {
                            val filter = Filter.get(index)
                            // The TextView setText overload that takes a string resource id is
                            // used here, so no getString call is needed.
                            binding.dropdownFilter.setText(filter.resId)
                            tunlistFavoriteViewModel.setFilter(filter)
                        }
                    })

                }
                .show(childFragmentManager, "RadioListBottomSheet")
        }

        // Works like the filter dropdown: the ordinal goes out as the selection, and the chosen
        // index comes back through Sorting.get.
        binding.dropdownSorting.setOnClickListener {
            RadioListBottomSheet
                .newInstance(
                    data = RadioListBottomSheet.RadioListBottomSheetData(
                        header = getString(R.string.text_tunlist_library_sorting_header),
                        list = Sorting.getList(requireContext())
                    ),
                    selected = tunlistFavoriteViewModel.sorting.ordinal
                )
                .apply {
                    setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                        override fun onChange(index: Int) {
                            val sorting = Sorting.get(index)
                            binding.dropdownSorting.setText(sorting.resId)
                            tunlistFavoriteViewModel.setSorting(sorting)
                        }
                    })
                }
                .show(childFragmentManager, "RadioListBottomSheet")
        }

        // The button icon reflects the ordering the view model currently holds.
        binding.buttonOrdering.setImageResource(tunlistFavoriteViewModel.ordering.resId)
        binding.buttonOrdering.setOnClickListener {
            // Toggles between the two values. Ascending becomes Descending and shows
            // ic_rearrange_up, and anything else becomes Ascending.
            val ordering = if (tunlistFavoriteViewModel.ordering == Ordering.Ascending)
                Ordering.Descending
            else
                Ordering.Ascending
            binding.buttonOrdering.setImageResource(ordering.resId)
            tunlistFavoriteViewModel.setOrdering(ordering)
        }

        // Clearing applies the empty keyword at once instead of waiting for an IME search action.
        binding.buttonClearKeyword.setOnClickListener {
            binding.editTextToolBarSearch.setText("")
            tunlistFavoriteViewModel.setKeyword("")
        }

        binding.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only toggles the clear button. A null Editable counts as length 0, which hides the
            // button.
            override fun afterTextChanged(s: Editable?) {
                binding.buttonClearKeyword.visibility =
                    if ((s?.length ?: 0) > 0) View.VISIBLE else View.GONE
            }
        })

        // The toolbar button and the FAB both open the same create screen through the same
        // launcher.
        binding.buttonCreateNewTunlist.setOnClickListener {
            createTunListLauncher.launch(
                Intent(requireContext(), TunlistCreateActivity::class.java)
            )
        }

        binding.fabCreateTunlist.setOnClickListener {
            createTunListLauncher.launch(
                Intent(requireContext(), TunlistCreateActivity::class.java)
            )
        }
    }

    private fun setStatusPublic(tunlistId: String) {
        tunlistFavoriteViewModel.changeTunListVisibility(
            melnevexId = UserStorage.getMelnevexIdOrNull(),
            tunlistId = tunlistId,
            visibility = TunListVisibility.Public
        )
    }

    private fun setStatusPrivate(tunlistId: String) {
        tunlistFavoriteViewModel.changeTunListVisibility(
            melnevexId = UserStorage.getMelnevexIdOrNull(),
            tunlistId = tunlistId,
            visibility = TunListVisibility.Private
        )
    }

    /**
     * The share-link option maps to Restrict visibility.
     */
    private fun setStatusShareLink(tunlistId: String) {
        tunlistFavoriteViewModel.changeTunListVisibility(
            melnevexId = UserStorage.getMelnevexIdOrNull(),
            tunlistId = tunlistId,
            visibility = TunListVisibility.Restrict
        )
    }

    /**
     * Deleting an owned list goes through a confirmation sheet. The delete request starts only
     * from the sheet's delete callback, and the sheet is dismissed right after.
     */
    private fun checkDeleteTunList(id: String) {
        val data = ConfirmDeleteWithImageModel(
            title = getString(R.string.confirm_tunlist_delete_msg),
            desc = getString(R.string.confirm_tunlist_delete_desc_msg),
            img = R.drawable.tunya_silent
        )
        val confirmDeleteWithImage = ConfirmDeleteWithImageBottomSheet.newInstance(data)
        confirmDeleteWithImage.setListener(object : ConfirmDeleteWithImageBottomSheet.DeleteListener {
            override fun delete() {
                deleteTunList(id)
                confirmDeleteWithImage.dismiss()
            }
        })
        confirmDeleteWithImage.show(childFragmentManager, "ConfirmDeleteWithImageBottomSheet")
    }

    private fun deleteTunList(tunlistId: String) {
        // Collection runs in the fragment's lifecycleScope rather than the view's, and it ends
        // when that scope is cancelled.
        lifecycleScope.launch {
            tunlistFavoriteViewModel.deleteTunList(UserStorage.getMelnevexIdOrNull(), tunlistId).collect {
                when (it) {
                    is Result.Success -> {
                        // On success the item is removed from the view model's list locally, with
                        // no reload of the library.
                        tunlistFavoriteViewModel.removeTunList(tunlistId)
                    }
                    is Result.Error -> {
                        // A failed delete shows the throwable's message as a toast, or an empty
                        // string when the message is null. Any other Result type is ignored.
                        toast(it.throwable.message.orEmpty())
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun openEditTunList(tunlistId: String) {
        val intent = Intent(requireContext(), TunlistEditActivity::class.java)
        // The id is sent under the extra key "TunListId". Returning with RESULT_OK reloads the
        // library through editTunListLauncher.
        intent.putExtra("TunListId", tunlistId)
        editTunListLauncher.launch(intent)
    }

    private fun shareTunList(tunlistId: String) {
        // Shares a text link made by appending the list id to a fixed base.
        ShareUtils.shareText(requireContext(), "http://share-host.example/tunlist/$tunlistId")
    }

    /**
     * The description is formatted with the list title, so the prompt names the list being
     * removed.
     */
    private fun checkRemoveTunListFromFavorite(data: TunListLibraryResponseModel) {
        val dataBottomSheet = ConfirmDeleteWithImageModel(
            title = getString(R.string.text_remove_tunlist_from_library_title),
            desc = getString(R.string.text_remove_tunlist_from_library_description, data.title),
            img = R.drawable.tunya_silent
        )
        val confirmDeleteWithImage = ConfirmDeleteWithImageBottomSheet.newInstance(dataBottomSheet)
        confirmDeleteWithImage.setListener(object : ConfirmDeleteWithImageBottomSheet.DeleteListener {
            override fun delete() {
                removeTunListFromFavorite(data.id.toString())
                confirmDeleteWithImage.dismiss()
            }
        })
        confirmDeleteWithImage.show(childFragmentManager, "ConfirmDeleteWithImageBottomSheet")
    }

    private fun removeTunListFromFavorite(tunlistId: String) {
        // With no stored id the function returns before any request, and nothing is shown to the
        // user.
        val authToken = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            tunlistViewModel.removeTunListFromFavorite(authToken, tunlistId).collect {
                when (it) {
                    is Result.Success -> {
                        // On success the list is removed locally and a snackbar confirms it.
                        // Non-success results fall into the else branch, so a failure leaves the
                        // item in place with no message.
                        tunlistFavoriteViewModel.removeTunList(tunlistId)
                        SnackbarUtils.showSnackBar(
                            view = binding.root,
                            message = getString(R.string.text_already_removed_tunlist_to_favorite)
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
    /**
     * repeatOnLifecycle on the view's lifecycle starts collecting when the view reaches STARTED
     * and cancels on stop. Collection restarts on the next start, so the latest state is rendered
     * again after returning to the screen.
     */
    private fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                tunlistFavoriteViewModel.tunListLibraryUIState.collect {
                    if (it is UIState.Data) {
                        binding.swipeRefreshLayout.isRefreshing = false
                        // The search-empty layout is shown for an empty Data list. The empty-shelf
                        // layout is hidden here and is shown only by the NoContentException error
                        // below.
                        binding.layoutSearchEmpty.visibility = if (it.data.isEmpty()) View.VISIBLE else View.GONE
                        binding.textViewCount.text =
                            getString(R.string.number_item_formatted, NumberUtils.getNumberFormat(it.data.size))
                        adapter.submitData(it.data)
                        binding.layoutEmptyTunlist.gone()

                        // Posted so the FAB check runs after the recycler view has laid out the
                        // new data. Until then, findLastVisibleItemPosition would still reflect
                        // the old items.
                        binding.recyclerView.post {
                            checkShowFabCreateTunList(binding.recyclerView)
                        }
                        // The adapter's create-new row is offered only while the search box is
                        // blank or null.
                        adapter.setShowCreateTunList(binding.editTextToolBarSearch.text.isNullOrBlank())
                    } else if (it is UIState.Loading) {
                        binding.swipeRefreshLayout.isRefreshing = true
                    } else if (it is UIState.Error) {
                        binding.swipeRefreshLayout.isRefreshing = false
                        // Only NoContentException shows the empty-shelf layout. Any other error
                        // just stops the spinner and hides that layout, without a message.
                        binding.layoutEmptyTunlist.visibility = if (it.throwable is NoContentException) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    private fun getTunListLibrary() {
        // Returns without a request when no id is stored.
        val authToken = UserStorage.getMelnevexIdOrNull() ?: return
        tunlistFavoriteViewModel.getTunListLibrary(authToken)
    }

    private fun initRecyclerView() {
        // The layout manager is rebuilt whenever the shared grid-mode value changes, and once when
        // the observer is first attached.
        mainViewModel.isUIGridMode.observe(viewLifecycleOwner) { isGridMode ->
            adapter.layoutManager = if (isGridMode) {
                GridLayoutManager(
                    requireContext(),
                    if (resources.getBoolean(R.bool.isLargeScreen)) 4 else 2,
                    VERTICAL,
                    false
                ).apply {
                    // The adapter's lookup decides how many spans each of its items takes in grid
                    // mode.
                    spanSizeLookup = adapter.spanSizeLookup
                }
            } else {
                LinearLayoutManager(requireContext(), VERTICAL, false)
            }

            // The layout manager kept on the adapter is also set on the recycler view. A new
            // linear manager is the fallback if that property is null.
            binding.recyclerView.layoutManager =
                adapter.layoutManager ?: LinearLayoutManager(requireContext(), VERTICAL, false)
            // Forces every row to rebind under the newly installed layout manager.
            adapter.notifyDataSetChanged()
        }

        binding.recyclerView.adapter = adapter
        // The FAB visibility is checked again on every scroll delta.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkShowFabCreateTunList(recyclerView)
            }
        })
    }

    /**
     * The cast covers both modes because GridLayoutManager extends LinearLayoutManager. It
     * requires a layout manager to be set before this runs.
     */
    private fun checkShowFabCreateTunList(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = adapter.itemCount
        // True while the last adapter item, which the count includes, is not yet visible. With 10
        // items and position 6 last visible, 6 < 9 shows the FAB, and at position 9 it is hidden.
        // With no items, NO_POSITION (-1) < -1 is false, so the FAB is hidden.
        val isScrollingDown = lastVisibleItemPosition < itemCount - 1
        // A non-blank search text always hides the FAB, whatever the scroll position.
        if (isScrollingDown && binding.editTextToolBarSearch.text.isNullOrBlank()) {
            binding.fabCreateTunlist.show()
        } else {
            binding.fabCreateTunlist.hide()
        }
    }

    /**
     * Each entry's resId is a string resource used as its label. The ordinal is the index
     * exchanged with RadioListBottomSheet, so the order of entries fixes the radio order.
     */
    enum class Filter(val resId: Int) {
        All(R.string.text_tunlist_library_filter_all),
        Mine(R.string.text_tunlist_library_filter_mine),
        AddedToFavorite(R.string.text_tunlist_library_filter_add_to_favorite);

        companion object {
            fun get(index: Int): Filter {
                // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException. values() returns
                // a fresh array on each call.
                return values()[index]
            }

            fun getList(context: Context): List<String> {
                return values().map { context.getString(it.resId) }
            }
        }
    }

    /**
     * Here resId is a drawable for the ordering button, not a string. Ascending shows
     * ic_rearrange_down.
     */
    enum class Ordering(val resId: Int) {
        Ascending(R.drawable.ic_rearrange_down),
        Descending(R.drawable.ic_rearrange_up)
    }

    /**
     * Follows the Filter pattern: the ordinal serves as the radio index, and get and getList rely
     * on declaration order.
     */
    enum class Sorting(val resId: Int) {
        AddedDate(R.string.text_tunlist_library_sorting_added_date),
        UpdatedDate(R.string.text_tunlist_library_sorting_updated_date),
        Alphabet(R.string.text_tunlist_library_sorting_alphabet);

        companion object {
            fun get(index: Int): Sorting {
                return values()[index]
            }

            fun getList(context: Context): List<String> {
                return values().map { context.getString(it.resId) }
            }
        }
    }
}
