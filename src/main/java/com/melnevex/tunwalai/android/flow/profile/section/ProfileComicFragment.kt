/*
 * Shows one profile member's comics in a paged grid, with a no-data group when the list comes back
 * empty. The fragment reads a ProfileIdModel from its arguments, which newInstance stores under
 * the same key. Each emission of the shared profile view model's invalidateProfileFlow restarts
 * collection of this member's paged comics and submits them to the adapter. A second collector
 * watches the adapter's load states to show or hide the empty group. Both collectors run in the
 * view lifecycle scope, so they end when the view is destroyed.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentProfileComicBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.recyclerview.GridSpaceItemDecoration
import com.melnevex.tunwalai.android.utils.isLargeScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileComicFragment :
    BaseFragment(R.layout.fragment_profile_comic) {
    private val binding by FragmentViewBindingDelegate(FragmentProfileComicBinding::bind)
    /**
     * Activity-scoped through Koin, so invalidation events can come from other screens of the same
     * activity.
     */
    private val profileViewModel by sharedViewModel<ProfileViewModel>()
    private val profileComicViewModel by viewModel<ProfileComicViewModel>()
    private val profileComicAdapter by lazy { ProfileComicAdapter() }
    /**
     * If the arguments or the key are missing, this is null and no comic list is ever requested.
     */
    private val profileId by lazy { arguments?.getParcelable<ProfileIdModel>("KEY_PROFILE_ID_MODEL") }
    private var comicListJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        observe()
    }

    private fun initInstance() {
        // Four columns on large screens, three otherwise.
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), if (requireContext().isLargeScreen) 4 else 3, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = profileComicAdapter.withNetworkStateAdapter(true, false)
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(4.dpi))
    }

    private fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.invalidateProfileFlow.collect {
                // Nothing loads until invalidateProfileFlow emits, and an event is ignored when
                // profileId or its memberId is null.
                profileId?.memberId?.let { getComicList(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            profileComicAdapter.loadStateFlow.collect {
                // Only a refresh failure of type PagingNoContentException shows the empty group.
                // Loading, success and any other error, such as a network failure on refresh, hide
                // it.
                if (it.refresh is LoadState.Error && (it.refresh as LoadState.Error).error is PagingNoContentException) {
                    binding.groupNoData.visibility = View.VISIBLE
                } else {
                    binding.groupNoData.visibility = View.GONE
                }
            }
        }
    }

    private fun getComicList(memberId: String) {
        // Each invalidation cancels the previous collection and starts a new one, and each submitData
        // replaces what the adapter shows with the newest paging data.
        comicListJob?.cancel()
        comicListJob = viewLifecycleOwner.lifecycleScope.launch {
            profileComicViewModel.getProfileComicList(memberId = memberId).collect {
                profileComicAdapter.submitData(it)
            }
        }
    }

    companion object {
        /**
         * The argument key must match the one profileId reads, or the fragment never loads data.
         */
        fun newInstance(profileId: ProfileIdModel): ProfileComicFragment {
            val arguments = Bundle().apply {
                putParcelable("KEY_PROFILE_ID_MODEL", profileId)
            }
            return ProfileComicFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
