/*
 * Shows a paged list of blocked users and lets the signed-in user unblock them. Scrolling near the
 * end asks the view model for more rows, using the adapter's item count as the offset. The
 * blockUserListResult observer then replaces, reloads or extends the list. A row's unblock button
 * calls onUserUnblockClicked, which asks the view model to unblock that user. The unblockResult
 * observer shows progress and removes the row on success. Both observers are tied to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.FragmentUserBlockListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.justAlert
import androidx.fragment.app.Fragment

class BlockUserListFragment : Fragment(R.layout.fragment_user_block_list) {

    val binding: FragmentUserBlockListBinding by FragmentViewBindingDelegate(FragmentUserBlockListBinding::bind)
    val viewModel: BlockUserViewModel by viewModels { BlockUserViewModel.Factory() }

    /**
     * Built on first use, which is in onViewCreated on the main thread, so no locking is
     * requested. Each row's unblock button is routed to onUserUnblockClicked.
     */
    val adapter: BlockUserListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BlockUserListAdapter(::onUserUnblockClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerViewUserBlockList.adapter = adapter
        }

        val layoutManager = binding.recyclerViewUserBlockList.layoutManager
        // The page number is ignored. For example, with 20 rows shown, the next request asks for
        // offset 20.
        val endlessScroll = object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                // Next page starts after the items already shown
                viewModel.getBlockUser(adapter.itemCount)
            }
        }

        with(binding) {
            recyclerViewUserBlockList.addOnScrollListener(endlessScroll)
        }

        viewModel.blockUserListResult.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Result.Success -> {
                    it.data.let { data ->
                        if (data!!.start == 0) {
                            endlessScroll.resetPreviousItemCount()
                            adapter.setItems(data!!.items)
                            binding.emptyContainerView.isVisible = data!!.items.isEmpty()
                        } else if (adapter.itemCount == 0) {
                            // A later page arriving into an empty list was kept from an earlier
                            // view, so the list is loaded again from the first page.
                            viewModel.getBlockUser(0)
                        } else {
                            adapter.addItems(data!!.items)
                        }
                        // This runs after every branch, including the reload. Once the server
                        // reports no next page, the listener is told that scrolling has ended.
                        endlessScroll.setScrollEnded(!data!!.hasPageNext)
                    }
                    // The progress bar is hidden on both success and error. Loading leaves it as
                    // it is.
                    binding.progressBar.gone()
                }
                is Result.Error -> {
                    binding.progressBar.gone()
                    context?.justAlert(it.throwable)
                }
                is Result.Loading -> {
                }
            }
        })

        // Each result is handled once as an event. The dialog is dismissed first for every state,
        // so a Loading state dismisses it and then shows it again.
        viewModel.unblockResult.observe(viewLifecycleOwner, EventObserver {
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when (it) {
                is Result.Success -> {
                    // On success the data is the unblocked user's id, and its row is removed. The
                    // empty view appears once the last row goes.
                    adapter.remove(it.data)
                    binding.emptyContainerView.isVisible = adapter.itemCount == 0
                }
                is Result.Error -> {
                    AlertDialog.Builder(requireContext())
                        .setMessage(it.throwable.errorMessage)
                        .setPositiveButton(R.string.ok, null).show()
                }
                is Result.Loading -> {
                    ProgressLoadingDialog.show(childFragmentManager)
                }
            }
        })
    }

    /**
     * The adapter calls this with the target row's id. It is paired with the signed-in user's id
     * for the unblock request.
     */
    fun onUserUnblockClicked(targetUserMelnevexId: Long) {
        // Without a signed-in melnevexId, the click does nothing.
        val melnevexId = AppConfig.getInstance().melnevexId ?: return

        viewModel.unblockUser(melnevexId, targetUserMelnevexId)
    }
}
