/*
 * Shows a loading spinner or a retry control for a Paging load state as an extra RecyclerView row.
 * LoadStateAdapter inflates the row through onCreateViewHolder and passes the current LoadState to
 * onBindViewHolder. The holder shows or hides its views from that state and points the retry
 * button at the wrapped PagingDataAdapter. The skipError flag, fixed at construction, keeps the
 * retry group hidden on errors.
 */
package com.melnevex.tunwalai.android.adapter.pager_load_state

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhPagerNetworkStateBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class PagerNetworkStateAdapter<T : Any, V : RecyclerView.ViewHolder>(
    private val pagingDataAdapter: PagingDataAdapter<T, V>,
    private val skipError: Boolean = false
) : LoadStateAdapter<PagerNetworkStateAdapter.PagerNetworkStateViewHolder>() {

    /**
     * Retry is sent to the paging adapter rather than this one, so Paging re-runs whichever load
     * failed.
     */
    override fun onBindViewHolder(holder: PagerNetworkStateViewHolder, loadState: LoadState) {
        holder.bind(loadState, skipError = skipError) {
            pagingDataAdapter.retry()
        }
    }

    class PagerNetworkStateViewHolder(
        private val binding: VhPagerNetworkStateBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            loadState: LoadState,
            skipError: Boolean,
            onRetryCallback: () -> Unit
        ) {
            with(binding) {
                progressBarLoading.isVisible = loadState is LoadState.Loading
                // The retry group shows only for an Error state while skipError is false; a
                // NotLoading state hides both the spinner and the retry group.
                groupRetry.isVisible = loadState is LoadState.Error && !skipError
                // The listener is set again on every bind, so a recycled holder always calls the
                // callback from its latest bind.
                buttonRetry.setOnClickListener { onRetryCallback() }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): PagerNetworkStateViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches holder views
        // itself.
        return PagerNetworkStateViewHolder(
            binding = VhPagerNetworkStateBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.vh_pager_network_state,
                    parent,
                    false
                )
            )
        )
    }
}
