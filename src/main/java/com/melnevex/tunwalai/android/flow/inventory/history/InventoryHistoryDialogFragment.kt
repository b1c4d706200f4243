/*
 * Shows the current user's inventory history as a full-screen paged list. setupView wires the
 * toolbar to close the dialog and sets up a vertical list with dividers, using the adapter wrapped
 * by withNetworkStateAdapter. It then starts two coroutines on lifecycleScope: one feeds the view
 * model's paging data into the adapter, and the other watches the adapter's load states to toggle
 * the empty-state group. An exception in the data coroutine shows a toast and closes the dialog.
 * Because binding is assigned in onCreateView, setupView must run after it.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.api.data.Error
import com.melnevex.tunwalai.android.api.data.toError
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogInventoryHistoryBinding
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class InventoryHistoryDialogFragment : BaseDialogFragment() {

    lateinit var binding: DialogInventoryHistoryBinding
    val inventoryHistoryViewModel: InventoryHistoryViewModel by viewModel()
    /**
     * Lazy, so the list and both coroutines share one adapter instance.
     */
    val inventoryHistoryAdapter by lazy { InventoryHistoryAdapter() }

    override val isFullScreenDialog: Boolean get() = true

    /**
     * The view comes from the binding inflated in onCreateView, not from this id.
     */
    override val layoutResId: Int get() = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInventoryHistoryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initialize() {}

    override fun setupView() {
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(LineItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
            setPadding(16)
            shouldDrawLast = true
        })
        // The list gets the wrapper returned by withNetworkStateAdapter, not the bare adapter.
        binding.recyclerView.adapter = inventoryHistoryAdapter.withNetworkStateAdapter(true)
        // Only the data coroutine uses this handler. It shows the exception message, or "Error"
        // when the message is null, then dismisses the dialog.
        val handler = CoroutineExceptionHandler { _, throwable ->
            toast(throwable.message ?: "Error")
            dismiss()
        }
        lifecycleScope.launch(handler) {
            // Each emitted PagingData is handed to submitData, which replaces the page set the
            // adapter is showing.
            inventoryHistoryViewModel.refreshData(UserStorage.melnevexIdOrNull).collect {
                inventoryHistoryAdapter.submitData(it)
            }
        }
        lifecycleScope.launch {
            inventoryHistoryAdapter.loadStateFlow.collect {
                // Only a failed refresh produces an error. Loading, NotLoading, or a failed append
                // leave error null, which hides the group; a refresh failing with ContentNotFound
                // shows it.
                val error = if (it.refresh is LoadState.Error) (it.refresh as LoadState.Error).error.toError() else null
                // Empty-state view only when the refresh failed with "content not found"
                binding.groupNoHistory.isVisible = error is Error.ContentNotFound
            }
        }
    }

    override fun bindListener() {}

    companion object {
        /**
         * Arguments are set to an empty Bundle.
         */
        fun newInstance(): InventoryHistoryDialogFragment = InventoryHistoryDialogFragment().apply { arguments = Bundle() }
    }

}
