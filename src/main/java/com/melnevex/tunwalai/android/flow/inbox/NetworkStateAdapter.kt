/*
 * Shows a single network-state row: the adapter always reports exactly one item and binds it by
 * hiding the retry group. The layout resource id serves as the view type, and onBindViewHolder
 * binds only holders of its own nested class.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhPagerNetworkStateBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone

class NetworkStateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhPagerNetworkStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NetworkStateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NetworkStateViewHolder)
            holder.bind()
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int =
        R.layout.vh_pager_network_state

    class NetworkStateViewHolder(private val binding: VhPagerNetworkStateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Binding only hides the retry controls; nothing else in the layout is changed here.
            binding.groupRetry.gone()
        }

    }
}
