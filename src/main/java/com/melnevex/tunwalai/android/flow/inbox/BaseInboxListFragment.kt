/*
 * Shared base for inbox list screens: subclasses supply the view model and list adapter, and this
 * class binds the view model's LiveData to a RecyclerView, a pull-to-refresh layout, an
 * empty-state view and one-shot events. Pages come in through viewModel.inboxList, go through
 * doSubmitData into the adapter, and hand their nextCursor to the endless scroll listener. When
 * the user scrolls near the end, that listener asks the view model for the page after that cursor.
 * The loading-more flag adds or removes a footer adapter in the ConcatAdapter, and onDestroyView
 * detaches the listener and adapters.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.tunwalai.android.api.data.CursorPagedResult
import com.melnevex.tunwalai.android.common.KeyPagedEndlessScrollListener
import com.melnevex.tunwalai.android.databinding.FragmentInboxListBinding
import com.melnevex.tunwalai.android.databinding.LayoutInboxEmptyBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.allownotificationwarning.AllowNotificationWarningDialog
import com.melnevex.tunwalai.android.flow.notification.NewBadgeInterface
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.showToast
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseInboxListFragment : BaseFragment(), NewBadgeInterface {
    lateinit var binding: FragmentInboxListBinding
    abstract val viewModel: InboxListViewModel
    abstract val inboxListAdapter: InboxListAdapter
    val mainActivityViewModel: MainActivityViewModel by sharedViewModel()

    /**
     * Built lazily on first access with inboxListAdapter as its only child, so a subclass must
     * have its adapter ready before setupInboxRecyclerView runs; any footer added later sits after
     * the items.
     */
    val concatAdapter by lazy { ConcatAdapter(inboxListAdapter) }
    val networkStateAdapter by lazy { NetworkStateAdapter() }
    private var endlessScrollListener: KeyPagedEndlessScrollListener? = null
    /**
     * Set to true on every pull-to-refresh; nothing in this class sets it back to false.
     */
    var shouldUpdateNewBadge = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentInboxListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // The recycler setup runs before the list and refresh setups so endlessScrollListener
        // exists when their code touches it; the observers registered here start getting values
        // once the view lifecycle is started.
        bindListener()
        setupToastMessage()
        setupInboxRecyclerView()
        setupInboxList()
        setupEmptyInbox()
        setupSwipeToRefresh()
        setupMarkInboxItemAsRead()
        setupNavigateToSomeActivityFromScheme()
        setupShowAllowNotificationWarningDialog()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a notification setting changed in system settings while the
        // screen was paused is checked again.
        viewModel.checkAppNotificationEnabled()
    }

    open fun bindListener() {
    }

    open fun setupInboxRecyclerView() {
        binding.recyclerViewNotificationList.apply {
            endlessScrollListener =
                object : KeyPagedEndlessScrollListener() {
                    override fun onLoadMore(nextKey: String) {
                        // The loading flag is set first so the footer shows while the next page
                        // loads; isStart = false makes the result append instead of clearing the
                        // list.
                        viewModel.updateLoadingMore(true)
                        viewModel.getItemInboxList(isStart = false, cursor = nextKey)
                    }
                }.also { addOnScrollListener(it) }

            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL,
                ),
            )

            setHasFixedSize(true)
            adapter = concatAdapter
        }

        // Reuse the same view holder on item updates so changed rows are not cross-faded
        binding.recyclerViewNotificationList.run {
            setItemAnimator(
                object : DefaultItemAnimator() {
                    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
                        return true
                    }

                    // Both overloads return true, so updates with or without payloads animate on
                    // the existing holder; DefaultItemAnimator's own payload version returns true
                    // only when payloads are non-empty.
                    override fun canReuseUpdatedViewHolder(
                        viewHolder: RecyclerView.ViewHolder,
                        payloads: MutableList<Any>,
                    ): Boolean {
                        return true
                    }
                },
            )
        }
    }

    fun setupToastMessage() {
        viewModel.toastMessage.observe(
            viewLifecycleOwner,
            EventObserver {
                requireContext().showToast(it)
            },
        )
    }

    fun setupSwipeToRefresh() {
        binding.swipeRefreshLayout.run {
            applyAccentColorScheme()

            setOnRefreshListener {
                // The listener's paging state is reset before the first page is requested again
                // with no cursor, so the old cursor is not reused; the total inbox count is
                // refreshed for the stored id, which may be null.
                endlessScrollListener?.resetState()
                shouldUpdateNewBadge = true
                viewModel.getItemInboxList(isStart = true)
                mainActivityViewModel.getAllInboxCount(UserStorage.getMelnevexIdOrNull())
            }
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.swipeRefreshLayout.isRefreshing = isRefreshing
        }
    }

    fun setupEmptyInbox() {
        // This local binding hides the field of the same name; it binds the empty-state views from
        // the root to set their image, while the observer below goes through the field's included
        // container.
        val binding = LayoutInboxEmptyBinding.bind(binding.root)
        binding.imageViewEmptyList.setImageResource(R.drawable.tunya_silent)
        viewModel.shouldShowEmptyInbox.observe(viewLifecycleOwner) {
            this.binding.inboxEmptyContainer.root.isVisible = it
        }
    }

    fun setupInboxList() {
        viewModel.inboxList.observe(viewLifecycleOwner) { inboxList ->
            binding.recyclerViewNotificationList.isGone =
                inboxList.isStart && inboxList.items.isEmpty()

            binding.inboxEmptyContainer.root.isVisible = inboxList.items.isEmpty()

            // The commit lambda submits the whole paged result; for a first page doSubmitData
            // clears the adapter first.
            doSubmitData(inboxList) {
                inboxListAdapter.submitList(inboxList)
            }

            // Only a page with items moves the listener to its nextCursor, which becomes the key
            // passed to the next onLoadMore.
            if (inboxList.items.isNotEmpty()) {
                endlessScrollListener?.setLoaded(inboxList.nextCursor)
            }
        }

        viewModel.isLoadingMore.observe(viewLifecycleOwner) {
            if (it) {
                // Adding the footer adapter after the list adapter makes the loading row show
                // below the last item.
                concatAdapter.addAdapter(networkStateAdapter)
            } else {
                concatAdapter.removeAdapter(networkStateAdapter)
            }
        }
    }

    // On a fresh first page the current list is cleared before the new data is committed
    fun doSubmitData(
        data: CursorPagedResult<InboxItem>,
        commit: () -> Unit,
    ) {
        if (data.isStart) {
            // The commit runs inside the callback of submitList(null), so the new first page is
            // applied only after the clear and is not diffed against the old rows.
            inboxListAdapter.submitList(null) { commit() }
        } else {
            commit()
        }
    }

    fun setupNavigateToSomeActivityFromScheme() {
        viewModel.navigateToSomeActivityFromScheme.observe(
            viewLifecycleOwner,
            EventObserver {
                // Tracking uses INBOX as the event source both as an argument and inside the
                // bundle; title and toolbar icon are left null.
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context = requireContext(),
                    scheme = it,
                    title = null,
                    toolbarIcon = null,
                    AmplitudeTrackingController.EventSource.INBOX,
                    amplitudeBundle =
                        AmplitudeBundle(
                            source = AmplitudeTrackingController.EventSource.INBOX,
                            null,
                            null,
                        ),
                    requireActivity(),
                    childFragmentManager,
                )
            },
        )
    }

    fun setupMarkInboxItemAsRead() {
        viewModel.markInboxItemAsRead.observe(
            viewLifecycleOwner,
            EventObserver { position ->
                inboxListAdapter.markInboxItemAsRead(position)
            },
        )
    }

    fun setupShowAllowNotificationWarningDialog() {
        viewModel.showAllowNotificationWarningDialog.observe(
            viewLifecycleOwner,
            EventObserver {
                AllowNotificationWarningDialog
                    .Builder()
                    .build()
                    .show(childFragmentManager)

                // The first-use flag is recorded right after the dialog is shown.
                viewModel.setUsedInboxForTheFirstTime()
            },
        )
    }

    override fun onDestroyView() {
        // The adapter is cleared and the scroll listener is detached and nulled before the
        // RecyclerView drops its adapter, so the view tree keeps no reference to them after the
        // view is destroyed.
        inboxListAdapter.clear()
        endlessScrollListener?.let {
            binding.recyclerViewNotificationList.removeOnScrollListener(it)
            endlessScrollListener = null
        }
        binding.recyclerViewNotificationList.adapter = null
        super.onDestroyView()
    }

    override fun clearNewBadge() {
        // The count is set to zero only when it is not already zero, so an unchanged badge is not
        // set again.
        if (inboxListAdapter.getNewCount() != 0) {
            inboxListAdapter.setNewCount(0)
        }
    }
}
