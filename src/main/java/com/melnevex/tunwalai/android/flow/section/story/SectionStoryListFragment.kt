/*
 * Shows one section's stories as a paged, scrolling list, and toasts an error message when a full
 * refresh fails. newInstance packs the section id, explore page and tracking bundle into the
 * arguments, and lazy properties read them back. onViewCreated attaches the adapter, registers a
 * load-state listener and starts collecting paging data from SectionStoryViewModel in the view's
 * lifecycle scope. The adapter lives as long as the fragment, not the view, so onDestroyView must
 * remove the listener added for each view.
 */
package com.melnevex.tunwalai.android.flow.section.story

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.FragmentSectionListBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.httpErrorMessage
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SectionStoryListFragment : BaseFragment(R.layout.fragment_section_list) {
    companion object {
        fun newInstance(
                id: String,
                explorePage: String,
                amplitudeBundle: AmplitudeBundle?
        ): SectionStoryListFragment {
            // The keys must match the ones the lazy properties read; a null amplitudeBundle is
            // stored as is.
            val args = Bundle()
            args.putString("KEY_ID", id)
            args.putString("KEY_EXPLORE_PAGE", explorePage)
            args.putSerializable("EXTRA_AMPLITUDE_BUNDLE", amplitudeBundle)
            val fragment = SectionStoryListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Missing arguments give an empty string rather than null, so the request still runs with an
     * empty id.
     */
    private val id by lazy { arguments?.getString("KEY_ID") ?: "" }

    private val explorePage by lazy {
        arguments?.getString("KEY_EXPLORE_PAGE") ?: ""
    }

    private val amplitudeExtraBundle by lazy {
        arguments?.getSerializable("EXTRA_AMPLITUDE_BUNDLE") as? AmplitudeBundle
    }

    private val binding by FragmentViewBindingDelegate(FragmentSectionListBinding::bind)
    private val sectionStoryViewModel by viewModel<SectionStoryViewModel>()

    /**
     * One adapter is created per fragment and reused when the view is recreated, so its paging
     * data and listeners outlast a single view.
     */
    private val sectionStoryListAdapter by lazy {
        SectionStoryListAdapter(amplitudeExtraBundle)
    }

    /**
     * Kept so onDestroyView can remove the same lambda instance that was added.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        initInstance()
    }

    override fun onDestroyView() {
        // Without this, every view recreation would add another listener to the shared adapter,
        // and one failure would show several toasts.
        loadStateListener?.let { sectionStoryListAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }

    private fun observe() {
    }

    private fun initInstance() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = sectionStoryListAdapter.withNetworkStateAdapter(true)
        // Only errors in the refresh state are reported; failures in append or prepend loads show
        // no toast.
        val listener: (CombinedLoadStates) -> Unit = { loadState ->
            val errorState = when (loadState.refresh) {
                is LoadState.Error -> loadState.refresh as LoadState.Error
                else -> null
            }
            errorState?.let { toast(it.error.httpErrorMessage) }
        }
        loadStateListener = listener
        sectionStoryListAdapter.addLoadStateListener(listener)
        // The collection is cancelled when the view is destroyed. Each new view calls
        // getSectionStoryList again, which builds a new Pager, so the list loads again from the
        // first page.
        viewLifecycleOwner.lifecycleScope.launch {
            sectionStoryViewModel.getSectionStoryList(explorePage, "story", id)
                    .collect { data -> sectionStoryListAdapter.submitData(data) }
        }
    }
}
