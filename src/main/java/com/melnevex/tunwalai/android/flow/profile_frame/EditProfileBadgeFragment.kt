/*
 * Shows the user's owned badges in a three-column grid and preselects the badge currently set on
 * the stored profile. Badges arrive from OwnedBadgeViewModel as a stream of Loading, Success and
 * Error results. Both a tap and the initial preselection record the badge in the shared
 * EditProfileFrameViewModel, but only a tap also asks that model to show its confirm layout. An
 * exception while collecting shows a toast and finishes the host activity.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.FragmentEditProfileFrameBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileBadgeFragment : BaseFragment() {

    lateinit var binding: FragmentEditProfileFrameBinding

    /**
     * Koin's sharedViewModel scopes this to the activity, so a badge picked here is visible to
     * other fragments of that activity.
     */
    val viewModel: EditProfileFrameViewModel by sharedViewModel()
    val ownedBadgeViewModel: OwnedBadgeViewModel by viewModel()
    /**
     * Lazy creation lets the callback refer to the adapter itself, which exists by the time any
     * tap arrives.
     */
    val editProfileFrameAdapter: EditProfileFrameAdapter by lazy {
        EditProfileFrameAdapter(selectCallback = { position, badge ->
            editProfileFrameAdapter.select(position)
            viewModel.showConfirmLayout()
            viewModel.selectBadge(badge)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditProfileFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    fun initInstance() {
        initRecyclerView()
        val handler = CoroutineExceptionHandler { _, error ->
            toast(error.message ?: "Error")
            requireActivity().finish()
        }
        // Exceptions thrown while collecting reach the handler above, which closes the whole
        // screen.
        lifecycleScope.launch(handler) {
            ownedBadgeViewModel.getOwnedBadgeList(UserStorage.melnevexIdOrNull).collect {
                when (it) {
                    is Result.Loading -> {
                        binding.loading.visible()
                    }
                    is Result.Success -> {
                        binding.loading.gone()
                        editProfileFrameAdapter.submitList(it.data)
                        // Preselect the badge currently set on the user's profile
                        val index =
                            it.data.indexOfFirst { (UserStorage.profile?.profileAssets?.profileBadgeId
                                ?: 0L) == it.id }
                        if (index >= 0) {
                            editProfileFrameAdapter.select(index)
                            viewModel.selectBadge(it.data[index])
                        }
                    }
                    is Result.Error -> binding.loading.gone()
                }
            }
        }
    }

    fun initRecyclerView() {
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = editProfileFrameAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    companion object {
        /**
         * The arguments bundle is empty and nothing in this fragment reads it.
         */
        fun newInstance() = EditProfileBadgeFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }
}
