/*
 * Shows a profile's main section as one vertical list made by chaining a storefront adapter with
 * story, ebook, comic and tunlist preview adapters. Each adapter is filled from its own flow on
 * ProfileMainViewModel, and a separate dataState flow switches between the loading view, the empty
 * view and the list. The shared ProfileViewModel supplies the ebook count and reload signals, and
 * takes the tab switches requested by the preview adapters' see-more callbacks. The tunlist item
 * menu can add a tunlist to favorites: it tracks the event, sends the request and shows a snackbar
 * on success.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.FragmentProfileMainNewBinding
import com.melnevex.tunwalai.android.flow.profile.ProfilePage
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.main.ProfileDisplayMainComicAdapter
import com.melnevex.tunwalai.android.flow.profile.main.ProfileDisplayMainEbookAdapter
import com.melnevex.tunwalai.android.flow.profile.main.ProfileDisplayMainStoryAdapter
import com.melnevex.tunwalai.android.flow.profile.main.ProfileDisplayMainTunlistAdapter
import com.melnevex.tunwalai.android.flow.profile.main.ProfileMainStoreFrontAdapter
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileMainFragment : BaseFragment(R.layout.fragment_profile_main_new) {
    companion object {
        /**
         * A null profileId is allowed; it is stored under the same key that profileId reads back.
         */
        fun newInstance(profileId: ProfileIdModel?): ProfileMainFragment {
            return ProfileMainFragment().apply {
                arguments = bundleOf("KEY_PROFILE_ID_MODEL" to profileId)
            }
        }
    }

    /**
     * Read once, on first access; it stays null if the argument is missing or was null, and is
     * then passed to invalidate as null.
     */
    val profileId: ProfileIdModel? by lazy { arguments?.getParcelable("KEY_PROFILE_ID_MODEL") }

    /**
     * Koin's sharedViewModel takes the host activity's instance, so tab switches and profile data
     * are shared with the parent profile screen.
     */
    val profileViewModel: ProfileViewModel by sharedViewModel()

    /**
     * Scoped to this fragment, unlike profileViewModel; it holds the per-section lists and the
     * overall data state.
     */
    val profileMainViewModel: ProfileMainViewModel by viewModel()

    val tunlistViewModel: TunListViewModel by viewModel()

    val binding: FragmentProfileMainNewBinding by FragmentViewBindingDelegate(FragmentProfileMainNewBinding::bind)

    val profileStoreFrontAdapter: ProfileMainStoreFrontAdapter by lazy { ProfileMainStoreFrontAdapter() }

    /**
     * The story, ebook and comic adapters each take a see-more callback that only asks the shared
     * view model to switch to the matching tab.
     */
    val profileStoryAdapter: ProfileDisplayMainStoryAdapter by lazy {
        ProfileDisplayMainStoryAdapter {
            profileViewModel.navigateToTab(ProfilePage.Story)
        }
    }

    val profileEBookAdapter: ProfileDisplayMainEbookAdapter by lazy {
        ProfileDisplayMainEbookAdapter {
            profileViewModel.navigateToTab(ProfilePage.Ebook)
        }
    }

    val profileComicAdapter: ProfileDisplayMainComicAdapter by lazy {
        ProfileDisplayMainComicAdapter {
            profileViewModel.navigateToTab(ProfilePage.Comic)
        }
    }

    val profileTunlistAdapter: ProfileDisplayMainTunlistAdapter by lazy {
        ProfileDisplayMainTunlistAdapter(
            listener = object : ProfileTunListViewHolder.OnClickListener {
                override fun onIconMoreClick(data: TunListResponseModel) {
                    // Kept so the tracking call below gets the tunlist id and owner numeric id
                    // even though the dialog only receives strings.
                    val favModel = TunlistFavModel(data.id, data.ownerMelnevexNumericId)

                    // The fourth argument is an ownership flag: the owner id is turned into a
                    // string and compared with the stored member id.
                    TunListUtils.showReaderMoreDialog(
                        requireContext(), childFragmentManager,
                        data.id.toString(),
                        data.ownerId.toString() == UserStorage.memberIdOrNull ?: ""
                    ) {
                        // Tracking runs before the request and does not depend on its result.
                        trackAmplitudeAddTunlistToLibrary(favModel)
                        addTunListToFavorite(data.id.toString())
                    }
                }

                override fun onItemClick(data: TunListResponseModel) {
                    // Here a missing member id makes isOwner false, because the string form of
                    // ownerId is never null.
                    ActivityNavigate.getInstance().openTunlistDetailActivity(
                        context = requireContext(),
                        tunlistId = data.id.toString(),
                        isOwner = data.ownerId.toString() == UserStorage.memberIdOrNull,
                        source = AmplitudeTrackingController.EventSource.USER_PROFILE
                    )
                }
            },
            onSeemoreClickCallback = {
                profileViewModel.navigateToTab(ProfilePage.TunList)
            }
        )
    }

    /**
     * Adapter order sets the section order from top to bottom: storefront, stories, ebooks,
     * comics, tunlists. Being lazy, it and the adapters it holds are built on first access.
     */
    val storeFrontAdapter: ConcatAdapter by lazy {
        ConcatAdapter(
            profileStoreFrontAdapter,
            profileStoryAdapter,
            profileEBookAdapter,
            profileComicAdapter,
            profileTunlistAdapter
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors are started before the adapter is attached, so they may already hand lists to
        // the adapters, which the recycler view shows once attached.
        observe()
        initRecyclerView()
    }

    fun initRecyclerView() {
        binding.recyclerViewMain.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerViewMain.adapter = storeFrontAdapter
    }

    fun observe() {
        // The view lifecycle scope cancels every collector when the view is destroyed, so none
        // touches binding after that.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        lifecycleScope.launch {
            // Results with no value are skipped, which keeps the last count; a null ebookCount
            // shows as 0.
            profileViewModel.profileFlow.collect { result ->
                val memberProfile = result.get() ?: return@collect

                profileEBookAdapter.setEbookCount(memberProfile.ebookCount ?: 0)
            }
        }

        lifecycleScope.launch {
            // Each signal reloads every section for the same profileId.
            profileViewModel.invalidateProfileFlow.collect {
                profileMainViewModel.invalidate(profileId)
            }
        }

        lifecycleScope.launch {
            // This and the four collectors below skip states with no value, so an adapter keeps
            // its previous list instead of being cleared.
            profileMainViewModel.profileStoryFlow.collect { state ->
                val stories = state.get() ?: return@collect

                profileStoryAdapter.submitList(stories)
            }
        }

        lifecycleScope.launch {
            profileMainViewModel.profileComicFlow.collect { state ->
                val comics = state.get() ?: return@collect

                profileComicAdapter.submitList(comics)
            }
        }

        lifecycleScope.launch {
            profileMainViewModel.profileEbookFlow.collect { state ->
                val books = state.get() ?: return@collect

                // Only the first 10 ebooks are listed; with 25 ebooks the list shows 10, while the
                // count set from profileFlow can still be 25.
                profileEBookAdapter.submitList(books.take(10))
            }
        }

        lifecycleScope.launch {
            profileMainViewModel.profileTunListFlow.collect { state ->
                val tunlists = state.get() ?: return@collect

                profileTunlistAdapter.submitList(tunlists)
            }
        }

        lifecycleScope.launch {
            profileMainViewModel.profileStoreFrontFlow.collect { state ->
                val storeFronts = state.get() ?: return@collect

                profileStoreFrontAdapter.submitList(storeFronts)
            }
        }

        lifecycleScope.launch {
            // For Loading, Empty and Data exactly one of the three views is visible; any other
            // state hides all three.
            profileMainViewModel.dataState.collect { state ->
                binding.loading.visibility =
                    if (state == ProfileMainViewModel.State.Loading) View.VISIBLE else View.GONE
                binding.groupNoData.visibility =
                    if (state == ProfileMainViewModel.State.Empty) View.VISIBLE else View.GONE
                binding.recyclerViewMain.visibility =
                    if (state == ProfileMainViewModel.State.Data) View.VISIBLE else View.GONE
            }
        }
    }

    fun addTunListToFavorite(tunlistId: String) {
        // Without an Melnevex id no request is made and nothing is shown.
        val melneVexId = UserStorage.getMelnevexIdOrNull() ?: return
        // This is the fragment's own scope, not the view's, so the request can outlive the view;
        // hence the null view check before the snackbar.
        lifecycleScope.launch {
            val result = tunlistViewModel.addTunListToFavorite(melneVexId, tunlistId)
            // Every emission is checked; only succeeded ones show the snackbar, and failures show
            // nothing.
            result.collect {
                if (it.isSucceeded) {
                    val root = view ?: return@collect
                    SnackbarUtils.showSnackBarWithIcon(
                        root,
                        message = getString(R.string.text_already_added_tunlist_to_favorite),
                    )
                }
            }
        }
    }

    /**
     * Sends the add-to-library event with the tunlist id, the owner numeric id, the fixed value 1
     * and the user-profile source.
     */
    fun trackAmplitudeAddTunlistToLibrary(tunlist: TunlistFavModel) {
        AmplitudeTrackingController.trackEvent(
            "add_tunlist_to_library",
            AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                tunlist.id.toString(),
                tunlist.ownerMelnevexNumericId.toString(),
                1,
                AmplitudeTrackingController.EventSource.USER_PROFILE.source
            ).toJSONObject()
        )
    }
}
