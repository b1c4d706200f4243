/*
 * A list row that shows a loading spinner for paging network state; create inflates the row and
 * bind shows or hides the spinner.
 */
package com.melnevex.tunwalai.android.api

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.api.data.NetworkState
import com.melnevex.tunwalai.android.api.data.Status
import com.melnevex.tunwalai.android.databinding.ItemNetworkStateBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class NetworkStateViewHolder(val binding: ItemNetworkStateBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(networkState: NetworkState?) {
        // A null state, or any status other than RUNNING, hides the bar.
        binding.progressBar.visibility = if (networkState?.status == Status.RUNNING) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): NetworkStateViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = ItemNetworkStateBinding.inflate(parent.context.inflater, parent, false)
            return NetworkStateViewHolder(binding)
        }
    }
}
