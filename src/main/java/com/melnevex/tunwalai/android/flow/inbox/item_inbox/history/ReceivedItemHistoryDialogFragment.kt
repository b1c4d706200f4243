/*
 * Shows a full-screen dialog with the user's received item history as a paged list. setupView sets
 * up the back button and a vertical list with dividers, then runs two coroutines: one feeds paging
 * data from the view model into the adapter, the other watches the adapter's load states to show
 * or hide the empty-history group. Tapping copy on an item puts the text on the clipboard and then
 * shows a custom snackbar. binding is a lateinit assigned in onCreateView, so any code that reads
 * it earlier throws.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.api.data.Error
import com.melnevex.tunwalai.android.api.data.toError
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.DialogReceivedItemInboxHistoryBinding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.utils.ClipboardUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReceivedItemHistoryDialogFragment : BaseDialogFragment() {

    override val layoutResId: Int get() = R.layout.dialog_received_item_inbox_history

    override val isFullScreenDialog = true

    private lateinit var binding: DialogReceivedItemInboxHistoryBinding
    /**
     * Koin's viewModel delegate provides this view model, scoped to the fragment.
     */
    private val claimedItemHistoryViewModel: ClaimedItemHistoryViewModel by viewModel()
    /**
     * One lazily created instance receives the paging data, reports load states and holds the copy
     * callback.
     */
    private val receivedItemHistoryAdapter by lazy {
        ReceivedItemHistoryAdapter()
    }

    override fun initialize() {
    }

    override fun setupView() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_toolbar)
        binding.toolbar.setNavigationOnClickListener {
            this.dismiss()
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val lineItemDecoration = LineItemDecoration(requireContext(), RecyclerView.VERTICAL)
        lineItemDecoration.setPadding(16)
        lineItemDecoration.shouldDrawLast = true
        binding.recyclerView.addItemDecoration(lineItemDecoration)

        binding.recyclerView.adapter = receivedItemHistoryAdapter.withNetworkStateAdapter(true)

        // Any exception from the refresh or its collection shows the message, or "Error" when the
        // message is null, as a toast and closes the dialog.
        val handler = CoroutineExceptionHandler { _, throwable ->
            toast(throwable.message ?: "Error")
            dismiss()
        }
        lifecycleScope.launch(handler) {
            // The stored id may be null and is passed on as it is.
            claimedItemHistoryViewModel.refreshData(UserStorage.melnevexIdOrNull)
                .collect { pagingData ->
                    receivedItemHistoryAdapter.submitData(pagingData)
                }
        }

        // Needs its own coroutine because the collect above suspends for as long as paging data
        // keeps arriving.
        lifecycleScope.launch {
            receivedItemHistoryAdapter.loadStateFlow.collect {
                // The empty state is shown only when the refresh fails with "content not found"
                val localError = (it.refresh as? LoadState.Error)?.error?.toError()
                // A refresh that is loading, has succeeded or failed with any other error gives
                // false and hides the empty group.
                val isEmpty = localError is Error.ContentNotFound
                binding.groupNoHistory.isVisible = isEmpty
            }
        }

        receivedItemHistoryAdapter.setOnCopyCallback {
            // The snackbar is created only through the callback handed to copyToClipboard.
            ClipboardUtils.copyToClipboard(requireContext(), it) {
                createSnackBar()
            }
        }
    }

    override fun bindListener() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogReceivedItemInboxHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("InflateParams")
    fun createSnackBar(message: String = getString(R.string.text_copy_success)) {
        // The text is left empty and the duration is 2000 ms, because the inflated custom view
        // shows the message.
        val snack = Snackbar.make(binding.root, "", 2000)
        snack.view.background =
            ContextCompat.getDrawable(snack.context, R.drawable.container_snackbar)
        // Inflating with a null parent is why the InflateParams lint warning is suppressed on this
        // method.
        val customSnackView = layoutInflater.inflate(R.layout.layout_snackbar_complete_thread, null)
        val bindingSnake = LayoutSnackbarCompleteThreadBinding.bind(customSnackView)
        bindingSnake.textViewMessageSnack.text = message
        bindingSnake.imvIcon.gone()
        bindingSnake.imvCloseSnack.gone()
        (snack.view as Snackbar.SnackbarLayout).addView(customSnackView, 0)
        snack.show()
    }
}
