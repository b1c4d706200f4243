/*
 * Shows a paged, vertical list of tunlist items for one explore section and lets the user open an
 * item or add it to their favourites. The section id, explore page and tracking bundle arrive as
 * fragment arguments and are read lazily on first use. When the view is created, a load-state
 * listener is attached to the adapter and a paging flow from the section view model is collected
 * into it. The more-icon dialog's add callback records a tracking event and then asks the tunlist
 * view model to add the favourite.
 */
package com.melnevex.tunwalai.android.flow.section.tunlist

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.shared.models.tunlist.TunlistFavModel
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.FragmentSectionListBinding
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class SectionTunlistListFragment : BaseFragment(R.layout.fragment_section_list) {
    companion object {
        /**
         * Stores values under the same keys the lazy properties below read back; a null
         * amplitudeBundle is stored as null and later reads back as null.
         */
        fun newInstance(
            id: String,
            explorePage: String,
            amplitudeBundle: AmplitudeBundle?
        ): SectionTunlistListFragment {
            val args = Bundle()
            args.putString("KEY_ID", id)
            args.putString("KEY_EXPLORE_PAGE", explorePage)
            args.putSerializable("EXTRA_AMPLITUDE_BUNDLE", amplitudeBundle)

            val fragment = SectionTunlistListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read once on first access; missing arguments or a missing key give an empty string, which is
     * then passed on as the section id.
     */
    val sectionId: String by lazy {
        arguments?.getString("KEY_ID").orEmpty()
    }

    val explorePage: String by lazy {
        arguments?.getString("KEY_EXPLORE_PAGE").orEmpty()
    }

    /**
     * The safe cast yields null when the entry is absent or of another type, so every use below
     * must handle null.
     */
    val amplitudeExtraBundle: AmplitudeBundle? by lazy {
        arguments?.getSerializable("EXTRA_AMPLITUDE_BUNDLE") as? AmplitudeBundle
    }

    val binding by FragmentViewBindingDelegate(FragmentSectionListBinding::bind)

    // ViewModel by Koin
    val sectionTunlistViewModel by viewModel<SectionTunlistViewModel>()
    val tunlistViewModel by viewModel<TunListViewModel>()

    // Adapter
    val sectionTunlistListAdapter by lazy {
        SectionTunlistListAdapter(object : SectionTunlistListAdapter.OnClickListener {
            override fun onIconMoreClick(data: SectionTunlistItemModel) {
                val tunlistId = data.id.toString()
                val model = TunlistFavModel(data.id, data.ownerMelnevexNumericId)
                TunListUtils.showReaderMoreDialog(
                    requireContext(),
                    fragmentManager = childFragmentManager,
                    id = tunlistId,
                    isShareOnly = UserStorage.melnevexIdOrNull == data.ownerMelnevexNumericId.toString(),
                    onAddToTunListCallback = {
                        trackAmplitudeAddTunlistToLibrary(model)
                        addTunListToFavorite(tunlistId)
                    }
                )
            }

            override fun onItemClick(data: SectionTunlistItemModel) {
                ActivityNavigate.getInstance().openTunlistDetailActivity(
                    requireContext(),
                    tunlistId = data.id.toString(),
                    isOwner = UserStorage.melnevexIdOrNull == data.ownerMelnevexNumericId.toString(),
                    source = AmplitudeTrackingController.EventSource.TUNLIST_SEEMORE
                )
            }
        })
    }

    /**
     * Kept as a field so the same reference can be removed later; it toasts only on refresh
     * errors, not on append or prepend errors.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadState ->
        if (loadState.refresh is LoadState.Error) {
            toast((loadState.refresh as LoadState.Error).error.getHttpErrorMessage())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        initInstance()
    }

    override fun onDestroyView() {
        // Without this, each recreated view would add another listener to the retained adapter and
        // a refresh error would toast once per listener.
        sectionTunlistListAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    fun initInstance() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        // The wrapped adapter goes to the RecyclerView, while data is still submitted to the inner
        // paging adapter.
        binding.recyclerView.adapter = sectionTunlistListAdapter.withNetworkStateAdapter(true)

        sectionTunlistListAdapter.addLoadStateListener(loadStateListener)

        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed and
        // restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            sectionTunlistViewModel.getSectionTunlistList(
                explorePage = explorePage,
                typeName = "tunlist", // hard-coded keyword for tunlist sections
                sectionId = sectionId
            ).collect {
                sectionTunlistListAdapter.submitData(it)
            }
        }
    }

    fun observe() {

    }

    /**
     * add tunlist to favorite
     */
    fun addTunListToFavorite(tunlistId: String) {
        // With no stored user id nothing is sent and no message is shown.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        // Launched in the fragment's scope rather than the view's lifecycle scope used for the
        // list.
        lifecycleScope.launch {
            tunlistViewModel.addTunListToFavorite(melnevexId, tunlistId).collect { result ->
                if (result.isSucceeded) {
                    SnackbarUtils.showSnackBarWithIcon(
                        binding.root,
                        message = getString(R.string.text_already_added_tunlist_to_favorite)
                    )
                }
            }
        }
    }

    /**
     * The event is sent before addTunListToFavorite runs, so it is recorded even when the add is
     * skipped or fails; a null bundle leaves source and section_seq null.
     */
    fun trackAmplitudeAddTunlistToLibrary(model: TunlistFavModel) {
        AmplitudeTrackingController.trackEvent(
            "add_tunlist_to_library",
            AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                tunlistId = model.id.toString(),
                writerUserId = model.ownerMelnevexNumericId.toString(),
                tunlistContentType = 1,
                source = amplitudeExtraBundle?.source?.source,
                section_seq = amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
            ).toJSONObject()
        )
    }

}
