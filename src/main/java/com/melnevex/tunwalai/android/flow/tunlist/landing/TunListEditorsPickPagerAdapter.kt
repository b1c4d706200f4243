/*
 * Shows editor's-pick tunlists in a pager that seems to loop without end: the adapter reports
 * Integer.MAX_VALUE items whenever the list is non-empty, and it maps each position back into the
 * real list with a modulo. New lists go through submitData to AsyncListDiffer, which diffs them
 * off the main thread, and each view holder forwards taps to the shared nullable listener.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.databinding.VhTunlistEditorsPickItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class TunListEditorsPickPagerAdapter(
    val listener: OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val asyncListDiffer = AsyncListDiffer(this, TUNLIST_EDITORS_PICK_PAGER_DIFF_CALLBACK)

    interface OnClickListener {
        fun onItemClick(data: TunListResponseModel)
        fun onIconMoreClick(data: TunListResponseModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TunListEditorsPickPagerViewHolder(
            binding = VhTunlistEditorsPickItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Wraps the virtual position into the real list, so with 3 items position 7 binds item 7 %
        // 3 = 1. This only runs for a non-empty list, because getItemCount is 0 otherwise.
        val realPosition = position % asyncListDiffer.currentList.size
        if (holder is TunListEditorsPickPagerViewHolder)
            holder.bind(asyncListDiffer.currentList[realPosition], listener)
    }

    override fun getItemCount(): Int {
        // Returning zero for an empty list keeps the modulo in onBindViewHolder from dividing by
        // zero.
        return if (asyncListDiffer.currentList.size == 0)
            0
        else
            Integer.MAX_VALUE
    }

    fun submitData(data: List<TunListResponseModel>, runnable: Runnable?) {
        // The runnable is passed to submitList and runs once the new list has been committed.
        asyncListDiffer.submitList(data, runnable)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_tunlist_editors_pick_item
    }

    inner class TunListEditorsPickPagerViewHolder(private val binding: VhTunlistEditorsPickItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are set again on every bind, so a recycled holder reports the item it now
         * shows. The preview, title and owner name all trigger onItemClick.
         */
        fun bind(data: TunListResponseModel, listener: OnClickListener?) {
            binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images ?: emptyList())
            binding.textViewTunlistName.text = data.title
            binding.textViewOwnersName.text = data.ownerName
            binding.iconMore.setOnClickListener { listener?.onIconMoreClick(data) }
            binding.tunlistPreviewView.setOnClickListener { listener?.onItemClick(data) }
            binding.textViewTunlistName.setOnClickListener { listener?.onItemClick(data) }
            binding.textViewOwnersName.setOnClickListener { listener?.onItemClick(data) }
        }
    }
}
