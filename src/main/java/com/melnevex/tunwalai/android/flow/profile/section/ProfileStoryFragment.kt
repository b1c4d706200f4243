/*
 * Shows a profile's stories in a paged grid. newInstance puts the profile id model into the
 * arguments, and profileId reads it back lazily. onViewCreated first sets up the grid, then starts
 * two collectors on the view lifecycle. One reloads the list through getStoryList each time the
 * shared ProfileViewModel emits on invalidateProfileFlow. The other shows or hides the no-data
 * group based on the adapter's refresh load state.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentProfileStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.story.ProfileStoryListAdapter
import com.melnevex.tunwalai.android.flow.profile.story.ProfileStoryViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.recyclerview.GridSpaceItemDecoration
import com.melnevex.tunwalai.android.utils.isLargeScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileStoryFragment : BaseFragment(R.layout.fragment_profile_story) {
    companion object {
        /**
         * The key must match the one read by profileId. A null model is accepted, and then no
         * story list is ever loaded.
         */
        fun newInstance(profileIdModel: ProfileIdModel?): ProfileStoryFragment {
            val bundle = Bundle()
            val fragment = ProfileStoryFragment()
            bundle.putParcelable("KEY_PROFILE_ID_MODEL", profileIdModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    val binding: FragmentProfileStoryBinding by FragmentViewBindingDelegate(
        FragmentProfileStoryBinding::bind
    )

    /**
     * This is shared with the host activity, so reloads are triggered by whoever emits on its
     * invalidate flow.
     */
    val profileViewModel: ProfileViewModel by sharedViewModel()

    val profileStoryViewModel: ProfileStoryViewModel by viewModel()

    val profileStoryAdapter: ProfileStoryListAdapter by lazy { ProfileStoryListAdapter() }

    /**
     * Holds the one running PagingData collection, so a reload can cancel it before starting
     * another.
     */
    private var storyListJob: Job? = null

    val profileId: ProfileIdModel? by lazy {
        arguments?.getParcelable("KEY_PROFILE_ID_MODEL") as ProfileIdModel?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        observe()
    }

    fun initInstance() {
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), if (requireContext().isLargeScreen()) 4 else 3)
        binding.recyclerView.adapter = profileStoryAdapter.withNetworkStateAdapter(true)
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(4.dpi()))
    }

    fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.invalidateProfileFlow.collect {
                // If profileId or its memberId is null, the emission is ignored and the grid stays
                // empty.
                profileId?.memberId?.let { getStoryList(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            profileStoryAdapter.loadStateFlow.collect { state ->
                if (state.refresh is LoadState.Error) {
                    binding.groupNoData.visibility =
                        if ((state.refresh as LoadState.Error).error is PagingNoContentException) View.VISIBLE else View.GONE
                } else {
                    binding.groupNoData.visibility = View.GONE
                }
            }
        }
    }

    fun getStoryList(memberId: String) {
        // Cancelling first stops two paging streams from calling submitData on the same adapter at
        // once.
        storyListJob?.cancel()
        storyListJob = lifecycleScope.launch {
            profileStoryViewModel.getProfileStoryList(memberId).collect {
                profileStoryAdapter.submitData(it)
            }
        }
    }
}
