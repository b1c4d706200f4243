/*
 * Supplies a single row that shows a loading or error state taken from result, with a retry button
 * that calls the constructor's onRetryClicked. Setting result does not notify the adapter, so the
 * caller must request a rebind for the row to change.
 */
package com.melnevex.tunwalai.android.adapter.network

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.VhPagerNetworkStateBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class NetworkAdapter<T>(
    private val onRetryClicked: () -> Unit
) : RecyclerView.Adapter<NetworkAdapter<T>.NetworkViewHolder<T>>() {
    var result: Result<T>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder<T> {
        val binding =
            VhPagerNetworkStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NetworkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NetworkViewHolder<T>, position: Int) {
        // While result is null, the row is bound with nothing and keeps whatever the view already
        // shows.
        result?.let {
            holder.bind(it, onRetryClicked)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_pager_network_state
    }

    inner class NetworkViewHolder<T>(val binding: VhPagerNetworkStateBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            result: Result<T>,
            onRetryClicked: () -> Unit
        ) {
            // Only Error shows the retry group and only Loading shows the progress bar, so any
            // other Result hides both.
            binding.groupRetry.isVisible = result is Result.Error
            binding.progressBarLoading.isVisible = result is Result.Loading
            binding.buttonRetry.setOnClickListener {
                onRetryClicked.invoke()
            }
        }
    }
}
