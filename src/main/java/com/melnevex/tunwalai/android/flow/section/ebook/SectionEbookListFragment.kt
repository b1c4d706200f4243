/*
 * Shows a vertically scrolling, paged list of ebook items for one section. The fragment reads the
 * section id, the explore page and an optional tracking bundle from its arguments. It asks the
 * view model for a paging flow with the fixed type "ebook" and passes each PagingData to the
 * adapter inside the view's lifecycle scope. A load-state listener shows the error message as a
 * toast when a refresh fails. The listener is added when the view is built and removed before the
 * view is destroyed.
 */
package com.melnevex.tunwalai.android.flow.section.ebook

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentSectionListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SectionEbookListFragment() : BaseFragment(R.layout.fragment_section_list) {

    companion object {
        private const val KEY_ID = "KEY_ID"

        private const val KEY_EXPLORE_PAGE = "KEY_EXPLORE_PAGE"

        private const val EXTRA_AMPLITUDE_BUNDLE = "EXTRA_AMPLITUDE_BUNDLE"

        /**
         * Packs the three values into the arguments bundle that the lazy properties below read
         * back; a null amplitudeBundle is stored as null and later read as null.
         */
        fun newInstance(
            id: String,
            explorePage: String,
            amplitudeBundle: AmplitudeBundle?
        ): SectionEbookListFragment {
            val args = Bundle()
            args.putString(KEY_ID, id)
            args.putString(KEY_EXPLORE_PAGE, explorePage)
            args.putSerializable(EXTRA_AMPLITUDE_BUNDLE, amplitudeBundle)
            return SectionEbookListFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * A missing argument falls back to an empty string, and that empty id is still sent with the
     * request.
     */
    private val sectionId by lazy { arguments?.getString(KEY_ID) ?: "" }

    private val explorePage by lazy { arguments?.getString(KEY_EXPLORE_PAGE) ?: "" }

    private val amplitudeBundle: AmplitudeBundle? by lazy {
        arguments?.getSerializable(EXTRA_AMPLITUDE_BUNDLE) as? AmplitudeBundle ?: null
    }

    private val binding by FragmentViewBindingDelegate(FragmentSectionListBinding::bind)

    /*
    VM
     */
    private val sectionEbookViewModel by viewModel<SectionEbookViewModel>()

    /*
    Adapter
     */
    private val sectionEbookListAdapter by lazy {
        SectionEbookListAdapter(amplitudeBundle = amplitudeBundle)
    }

    /**
     * Only a refresh error triggers a toast; append and prepend load states are not checked here.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadState ->
        val refresh = loadState.refresh
        if (refresh is LoadState.Error) {
            toast(refresh.error.getHttpErrorMessage())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        initInstance()
    }

    override fun onDestroyView() {
        // The adapter is a lazy fragment property, so it lives longer than the view; without this
        // removal, each new view would add one more listener and a single refresh error would
        // raise several toasts.
        sectionEbookListAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    private fun observe() {
    }

    private fun initInstance() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = sectionEbookListAdapter.withNetworkStateAdapter(true)
        sectionEbookListAdapter.addLoadStateListener(loadStateListener)
        // Collecting in the view lifecycle scope stops when the view is destroyed. Each new view
        // calls getSectionEbookList again, which builds a new Pager, so the list loads again from
        // its first page.
        viewLifecycleOwner.lifecycleScope.launch {
            sectionEbookViewModel.getSectionEbookList(
                explorePage,
                "ebook",
                sectionId
            ).collect {
                sectionEbookListAdapter.submitData(it)
            }
        }
    }
}
