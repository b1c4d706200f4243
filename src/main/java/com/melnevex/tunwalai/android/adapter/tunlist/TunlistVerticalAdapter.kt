/*
 * Shows paged TunListVerticalModel items, with PagingDataAdapter loading pages and diffing them
 * through DIFF_CALLBACK_TUNLIST_VERTICAL. This class only creates and binds
 * TunlistVerticalViewHolder rows. Item clicks and more-icon clicks go to the optional listener
 * passed in at construction.
 */
package com.melnevex.tunwalai.android.adapter.tunlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.databinding.VhTunlistVerticalItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.view_holder.tunlist.TunlistVerticalViewHolder

class TunlistVerticalAdapter(
    private val onClickListener: OnClickListener?
) : PagingDataAdapter<TunListVerticalModel, RecyclerView.ViewHolder>(DIFF_CALLBACK_TUNLIST_VERTICAL) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = VhTunlistVerticalItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return TunlistVerticalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TunlistVerticalViewHolder) {
            // getItem can return null for a placeholder whose page is not loaded yet, and such a
            // row is left unbound.
            getItem(position)?.let {
                holder.bind(it, onClickListener)
            }
        }
    }

    /**
     * Every position reports the same layout id as its view type, so all rows share one holder
     * pool and one create path.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_tunlist_vertical_item
    }

    interface OnClickListener {
        fun onItemClick(model: TunListVerticalModel)
        fun onIconMoreClick(model: TunListVerticalModel)
    }
}
