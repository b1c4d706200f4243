/*
 * Shows a member's published tun lists in a paged grid on the profile screen, and lets the viewer
 * open a list or add it to their favorites. Loading is driven by the profile view model shared
 * with the host: each emission of its invalidate flow restarts the paging stream for the member id
 * passed in the arguments. The adapter's refresh load state decides whether the empty-state group
 * is visible. The more-menu action records an analytics event and then asks the tun list view
 * model to add the list, showing a snackbar when that succeeds.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.FragmentProfileTunlistBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.recyclerview.GridSpaceItemDecoration
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.AmplitudeAddTunlistToLibrary
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.isLargeScreen
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileTunListFragment : BaseFragment(R.layout.fragment_profile_tunlist) {

    companion object {

        /**
         * Key that newInstance uses to store the profile id model and that profileId uses to read
         * it back.
         */
        private const val KEY_PROFILE_ID_MODEL: String = "KEY_PROFILE_ID_MODEL"

        /**
         * A null model is accepted; profileId is then null, and observe never starts a load.
         */
        fun newInstance(
            model: ProfileIdModel?,
        ): ProfileTunListFragment {
            return ProfileTunListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PROFILE_ID_MODEL, model)
                }
            }
        }
    }

    val binding: FragmentProfileTunlistBinding by FragmentViewBindingDelegate(FragmentProfileTunlistBinding::bind)

    val tunlistViewModel: TunListViewModel by viewModel()

    val profileTunListViewModel: ProfileTunListViewModel by viewModel()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so this fragment receives the same
     * invalidate events as the rest of the profile screen.
     */
    val profileViewModel: ProfileViewModel by sharedViewModel()

    /**
     * Holds the current paging collection so that a new load can cancel it; otherwise two streams
     * would submit data to the same adapter.
     */
    private var tunListJob: Job? = null

    /**
     * Read lazily on first access; null when there are no arguments or no stored model.
     */
    val profileId: ProfileIdModel? by lazy { arguments?.getParcelable(KEY_PROFILE_ID_MODEL) }

    val profileTunListAdapter: ProfileTunListAdapter by lazy {
        ProfileTunListAdapter(
            listener = object : ProfileTunListViewHolder.OnClickListener {
                // The owner flag compares strings: an ownerId of 42 becomes "42" and is true only
                // if the stored member id is "42". A null stored id never matches, because the
                // template string is never null.
                override fun onItemClick(data: TunListResponseModel) {
                    ActivityNavigate.instance.openTunlistDetailActivity(
                        requireContext(),
                        "${data.id}",
                        "${data.ownerId}" == UserStorage.memberIdOrNull,
                        EventSource.USER_PROFILE
                    )
                }

                override fun onIconMoreClick(data: TunListResponseModel) {
                    val item = TunlistFavModel(data.id, data.ownerMelnevexNumericId)
                    TunListUtils.showReaderMoreDialog(
                        requireContext(),
                        childFragmentManager,
                        "${data.id}",
                        "${data.ownerId}" == UserStorage.memberIdOrNull,
                    ) {
                        // Tracking runs before the add request, so the event is recorded even when
                        // there is no melnevex id or the request fails.
                        trackAmplitudeAddTunlistToLibrary(item)
                        addTunListToFavorite(data.id.toString())
                    }
                }
            }
        )
    }

    /**
     * The grid and adapter are set up before the collectors start, so data submitted by the first
     * load has an attached adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        observe()
    }

    fun initInstance() {
        val largeScreen = requireContext().isLargeScreen()
        // A large screen gives 3 columns per row; any other screen gives 2.
        val spanCount = if (largeScreen) 3 else 2
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = profileTunListAdapter.withNetworkStateAdapter(true)
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(dpi(4)))
    }

    fun observe() {
        // Tied to the view lifecycle, so it stops when the view is destroyed. Every invalidate
        // emission reloads the list, and nothing loads while profileId or its memberId is null.
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.invalidateProfileFlow.collect {
                profileId?.memberId?.let { memberId ->
                    getTunListList(memberId)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only the refresh state is checked, so append and prepend errors do not change the
            // empty state.
            profileTunListAdapter.loadStateFlow.collect { state ->
                when (val refreshLoadState = state.refresh) {
                    is LoadState.Error -> {
                        // The empty state is shown only when paging reports no content
                        binding.groupNoData.isVisible =
                            refreshLoadState.error is PagingNoContentException
                    }
                    else -> {
                        binding.groupNoData.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun getTunListList(memberId: String) {
        tunListJob?.cancel()
        // Launched in the fragment's scope, so it ends when the fragment is destroyed or when the
        // next call cancels it.
        tunListJob = lifecycleScope.launch {
            // The collect keeps running while the stream is active, and each new PagingData
            // replaces what the adapter showed before.
            profileTunListViewModel.getPublishedTunList(memberId)
                .collect { listData ->
                    profileTunListAdapter.submitData(listData)
                }
        }
    }

    fun addTunListToFavorite(tunListId: String) {
        // Without a signed-in melnevex id, the add is skipped silently, with no request and no
        // snackbar.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return

        // Only a succeeded state is acted on; every other state emitted by the flow is ignored.
        lifecycleScope.launch {
            tunlistViewModel.addTunListToFavorite(melnevexId, tunListId)
                .collect { state ->
                    if (state.isSucceeded) {
                        // The request runs in the fragment's scope, so the view may already be
                        // gone when it succeeds; in that case the snackbar is skipped.
                        val root = view ?: return@collect
                        SnackbarUtils.showSnackBarWithIcon(
                            root, getString(R.string.text_already_added_tunlist_to_favorite)
                        )
                    }
                }
        }
    }

    /**
     * Both ids are sent as strings, and the source is fixed to the user profile because this is
     * the only caller.
     */
    fun trackAmplitudeAddTunlistToLibrary(item: TunlistFavModel) {
        AmplitudeTrackingController.trackEvent(
            eventName = "add_tunlist_to_library",
            eventValue = AmplitudeAddTunlistToLibrary(
                tunlistId = item.id.toString(),
                writerUserId = item.ownerMelnevexNumericId.toString(),
                tunlistContentType = 1,
                source = EventSource.USER_PROFILE.source,
            ).toJSONObject()
        )
    }
}
