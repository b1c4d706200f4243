/*
 * Shows a user's tun lists in a RecyclerView as grid cells or vertical rows, picked by the base
 * adapter's view type, and can add one "create new" row after them. submitData replaces the whole
 * list and decides whether that last row appears, and setShowCreateTunList can change that later.
 * getItemViewType, getItemCount and spanSizeLookup all expect that row to sit at index mData.size.
 * Row clicks are passed to the OnClickListener given to the constructor.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter
import com.melnevex.tunwalai.android.api.NetworkStateViewHolder
import com.melnevex.tunwalai.android.databinding.VhCreateNewTunlistLibraryBinding
import com.melnevex.tunwalai.android.databinding.VhTunlistGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhTunlistVerticalItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart

class MyShelfTunListAdapter(
    private val listener: OnClickListener
) : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    /**
     * Positions from 0 up to size - 1 map straight to entries, so size is also the index of the
     * create row.
     */
    private val mData = mutableListOf<TunListLibraryResponseModel>()

    /**
     * When true, getItemCount adds one extra slot at index mData.size.
     */
    private var isShowCreateTunList: Boolean = false

    /**
     * For a GridLayoutManager, the create row takes 2 spans and every other row takes 1. It asks
     * getItemViewType, so it follows the same last-row rule.
     */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val viewType = getItemViewType(position)
            return if (viewType == R.layout.vh_create_new_tunlist_library) {
                2
            } else {
                1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types 0 and 1 come from the base adapter: grid and vertical list layouts
        return when (viewType) {
            0 -> {
                val binding = VhTunlistGridItemBinding.inflate(inflater, parent, false)
                MyShelfTunListGridViewHolder(binding)
            }
            1 -> {
                val binding = VhTunlistVerticalItemBinding.inflate(inflater, parent, false)
                MyShelfTunListViewHolder(binding)
            }
            // The layout resource id is used as the view type for the last row.
            R.layout.vh_create_new_tunlist_library -> {
                val binding = VhCreateNewTunlistLibraryBinding.inflate(inflater, parent, false)
                CreateNewTunListViewHolder(binding)
            }
            else -> {
                // Any other view type gets a network state holder, which onBindViewHolder leaves
                // unbound.
                NetworkStateViewHolder.create(parent)
            }
        }
    }

    /**
     * Picks the bind call by holder class. The create holder takes no model, because its position
     * is past the end of mData.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyShelfTunListViewHolder) {
            holder.bind(mData[position], listener)
        } else if (holder is MyShelfTunListGridViewHolder) {
            holder.bind(mData[position], listener)
        } else if (holder is CreateNewTunListViewHolder) {
            holder.bind(listener)
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 lists with the flag true gives 4 items, with positions 0 to 2 from mData and
        // position 3 the create row.
        return mData.size + if (isShowCreateTunList) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // This branch is reached only when the flag is true, because otherwise the count ends at
        // mData.size - 1. With an empty list and the flag true, position 0 is the create row.
        return if (position == mData.size) {
            R.layout.vh_create_new_tunlist_library
        } else {
            super.getItemViewType(position)
        }
    }

    fun submitData(data: List<TunListLibraryResponseModel>) {
        mData.clear()
        mData.addAll(data)
        // An empty list hides the create row and a non-empty one shows it, replacing any earlier
        // setShowCreateTunList value.
        isShowCreateTunList = data.isNotEmpty()
        // Refreshes the whole list with no diffing, so every visible row binds again.
        notifyDataSetChanged()
    }

    fun setShowCreateTunList(isShowCreateTunList: Boolean) {
        // This lasts only until the next submitData, which sets the flag again from the list.
        this.isShowCreateTunList = isShowCreateTunList
        notifyDataSetChanged()
    }

    companion object {}

    inner class CreateNewTunListViewHolder(
        val binding: VhCreateNewTunlistLibraryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(listener: OnClickListener) {
            // setOnClickListener replaces the previous listener, so a recycled holder does not
            // fire for an older bind.
            binding.buttonCreateNewTunlist.setOnClickListener {
                listener.onCreateNewTunListClick()
            }
        }
    }

    inner class MyShelfTunListGridViewHolder(
        val binding: VhTunlistGridItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: TunListLibraryResponseModel, listener: OnClickListener) {
            binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images ?: emptyList())

            // The badge is shown only for Private and Restrict. Its icon and text are still set
            // while it is hidden.
            binding.badgeShareStatus.isGone =
                data.visibility != TunListVisibility.Private &&
                    data.visibility != TunListVisibility.Restrict
            binding.badgeShareStatus.drawableStart(data.visibility.drawableRes)
            binding.badgeShareStatus.text = itemView.context.getString(data.visibility.stringRes)

            binding.textViewTunlistName.text = data.title
            binding.textViewOwnersName.text = data.ownerName

            // Each lambda captures this bind's data, so after a rebind the clicks report the
            // current item.
            binding.iconMore.setOnClickListener {
                listener.onIconMoreClick(data)
            }

            binding.root.setOnClickListener {
                listener.onItemClick(data)
            }
        }
    }

    inner class MyShelfTunListViewHolder(
        val binding: VhTunlistVerticalItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: TunListLibraryResponseModel, listener: OnClickListener) {
            binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images ?: emptyList())

            binding.badgeShareStatus.isGone =
                data.visibility != TunListVisibility.Private &&
                    data.visibility != TunListVisibility.Restrict
            binding.badgeShareStatus.drawableStart(data.visibility.drawableRes)
            binding.badgeShareStatus.text = itemView.context.getString(data.visibility.stringRes)

            // isOwner is compared with true, so both null and false hide the owned badge.
            binding.badgeOwned.isVisible = data.isOwner == true

            binding.textViewTunlistName.text = data.title
            binding.textViewOwnersName.text = data.ownerName
            binding.textViewDescription.text = data.description

            // Each count is turned into a Float for NumberUtils' short-number format.
            binding.textViewLikeCount.text = NumberUtils.getShortNumberFormatted(data.likeCount.toFloat())
            binding.textViewBookmarkCount.text = NumberUtils.getShortNumberFormatted(data.libraryCount.toFloat())
            binding.textViewReadCount.text = NumberUtils.getShortNumberFormatted(data.storyCount.toFloat())

            binding.iconMore.setOnClickListener {
                listener.onIconMoreClick(data)
            }

            binding.root.setOnClickListener {
                listener.onItemClick(data)
            }
        }
    }

    /**
     * These are the callbacks fired from click handlers. The more icon and the row pass their
     * bound model, and the create row passes nothing.
     */
    interface OnClickListener {
        fun onIconMoreClick(data: TunListLibraryResponseModel)

        fun onItemClick(data: TunListLibraryResponseModel)

        fun onCreateNewTunListClick()
    }
}
