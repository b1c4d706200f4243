/*
 * Shows a member's published ebooks as a paged grid on a profile screen. newInstance stores a
 * ProfileIdModel in the arguments, and profileId reads it back lazily. Each time the shared
 * ProfileViewModel emits on invalidateProfileFlow, getEbookList fetches a paging flow from
 * ProfileEbookViewModel and submits it to the adapter. A second collector watches the adapter's
 * load states to toggle the no-data group. onViewCreated runs initInstance to attach the grid and
 * adapter before observe starts both collectors.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentProfileEbookBinding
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

class ProfileEbookFragment : BaseFragment(R.layout.fragment_profile_ebook) {

    val binding by FragmentViewBindingDelegate(FragmentProfileEbookBinding::bind)

    /**
     * Koin's sharedViewModel scopes this to the host activity, so invalidation events come from
     * the enclosing profile screen rather than from this fragment.
     */
    val profileViewModel by sharedViewModel<ProfileViewModel>()

    val profileEbookViewModel by viewModel<ProfileEbookViewModel>()

    /**
     * Null when arguments are absent or newInstance received null; the invalidation collector then
     * skips loading, so the list stays empty.
     */
    val profileId: ProfileIdModel? by lazy {
        arguments?.getParcelable(KEY_PROFILE_ID_MODEL)
    }

    val profileEbookAdapter by lazy { ProfileEbookAdapter() }

    companion object {

        private const val KEY_PROFILE_ID_MODEL = "KEY_PROFILE_ID_MODEL"

        fun newInstance(profileId: ProfileIdModel?): ProfileEbookFragment {
            val bundle = Bundle().apply {
                putParcelable(KEY_PROFILE_ID_MODEL, profileId)
            }
            val fragment = ProfileEbookFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()

        observe()
    }

    fun initInstance() {
        // Column count: 4 on large screens, 3 otherwise.
        val spanCount = if (requireContext().isLargeScreen()) {
            4
        } else {
            3
        }
        binding.recyclerView.run {
            layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false)
            // The RecyclerView shows the wrapped adapter, but paging data is still submitted to
            // profileEbookAdapter directly.
            adapter = profileEbookAdapter.withNetworkStateAdapter(true)
            addItemDecoration(GridSpaceItemDecoration(4.dpi()))
        }
    }

    fun observe() {

        // Reload the ebook list whenever the profile is invalidated.
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.invalidateProfileFlow.collect {
                profileId?.memberId?.let { memberId ->
                    getEbookList(memberId)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            profileEbookAdapter.loadStateFlow.collect { loadStates ->
                if (loadStates.refresh is LoadState.Error) {
                    // Only a failed refresh whose cause is PagingNoContentException shows the
                    // group. For example, Error(PagingNoContentException) shows it, while any
                    // other refresh error hides it.
                    binding.groupNoData.isVisible = (loadStates.refresh as? LoadState.Error)?.error is PagingNoContentException
                } else {
                    binding.groupNoData.isGone = true
                }
            }
        }
    }

    /**
     * Holds the running paging collector so that the next getEbookList call can cancel it.
     */
    private var ebookListJob: Job? = null

    fun getEbookList(memberId: String) {
        // Each call cancels the previous collector and starts another in lifecycleScope, and
        // every PagingData it emits replaces the adapter's current data.
        ebookListJob?.cancel()
        // This uses the fragment's lifecycleScope rather than viewLifecycleOwner, so collection
        // continues across view recreation until the fragment itself is destroyed.
        ebookListJob = lifecycleScope.launch {
            profileEbookViewModel.getPublishedEbook(memberId).collect { response ->
                profileEbookAdapter.submitData(response)
            }
        }
    }
}
