/*
 * Shows the frames the user owns in a three-column grid and lets them pick one. The list comes
 * from the flow returned by OwnedFrameViewModel. Each tap, and the frame already saved on the
 * profile once the list loads, is passed to the EditProfileFrameViewModel that Koin shares at
 * activity scope. initRecyclerView must run before collecting starts, because results are
 * submitted straight to the adapter.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class EditProfileFrameFragment : BaseFragment() {
    lateinit var binding: FragmentEditProfileFrameBinding
    val viewModel: EditProfileFrameViewModel by sharedViewModel()
    val ownedFrameViewModel: OwnedFrameViewModel by viewModel()
    val editProfileFrameAdapter: EditProfileFrameAdapter by lazy {
        // The lambda calls editProfileFrameAdapter itself, which works because lazy builds the
        // adapter before any click can run the lambda.
        EditProfileFrameAdapter { index, frame ->
            editProfileFrameAdapter.select(index)
            // The confirm layout is shown on every tap, including a tap on the frame that is
            // already selected.
            viewModel.showConfirmLayout()
            viewModel.selectFrame(frame)
        }
    }

    companion object {
        fun newInstance(): EditProfileFrameFragment {
            val args = Bundle()
            val fragment = EditProfileFrameFragment()
            fragment.arguments = args
            return fragment
        }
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
        // Any exception thrown while loading or collecting shows its message as a toast, or
        // "Error" when there is none, then closes the whole host activity rather than just this
        // page.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            toast(throwable.message ?: "Error")
            requireActivity().finish()
        }) {
            // A null user id is passed to getOwnedFrameList unchanged.
            ownedFrameViewModel.getOwnedFrameList(UserStorage.getMelnevexIdOrNull())
                .collect { result ->
                    when (result) {
                        is Result.Loading -> {
                            binding.loading.visible()
                        }
                        is Result.Success -> {
                            binding.loading.gone()
                            editProfileFrameAdapter.submitList(result.data)
                            // Preselection reads the locally stored profile, so it reflects
                            // whatever UserStorage last cached.
                            val frameId =
                                UserStorage.profile?.profileAssets?.profileFrameId ?: 0L
                            // For example, with saved id 42 and items with ids [7, 42, 9], index
                            // is 1 and the second cell is selected. With no saved frame the id
                            // falls back to 0L, giving -1 unless some item has id 0.
                            val index = result.data.indexOfFirst { frameId == it.id }
                            if (index >= 0) {
                                editProfileFrameAdapter.select(index)
                                viewModel.selectFrame(result.data[index])
                            }
                        }
                        is Result.Error -> {
                            binding.loading.gone()
                        }
                    }
                }
        }
    }


    fun initRecyclerView() {
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = editProfileFrameAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}
