/*
 * RecyclerView adapter that shows each SelectiveModel as a row holding its title and a formatted
 * total. setList fills the private backing list, getItemCount and onBindViewHolder read from it,
 * and ViewHolder.bind writes one item into the inflated row binding.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.VhMetaDataListItemBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

class MetaDataBottomSheetAdapter : RecyclerView.Adapter<MetaDataBottomSheetAdapter.ViewHolder>() {

    private val mList = mutableListOf<SelectiveModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = VhMetaDataListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mList[position])
    }

    override fun getItemCount() = mList.size

    class ViewHolder(private val binding: VhMetaDataListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelectiveModel) {
            with(binding) {
                textViewTitleCount.text = item.title
                // NumberUtils formats total before display instead of showing the raw number.
                textViewCount.text = NumberUtils.getNumberFormat(item.total)
            }
        }
    }

    /**
     * Copies the items into mList, so later changes to the caller's list are not seen. The update
     * is reported as list.size rows inserted from position 0.
     */
    fun setList(list: List<SelectiveModel>) {
        mList.clear()
        mList.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }
}
