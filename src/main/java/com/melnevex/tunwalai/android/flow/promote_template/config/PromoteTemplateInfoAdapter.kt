/*
 * Lists info options as an icon with a label and marks one as checked. The host supplies items
 * through submitData and is told the tapped position through OnCheckedChangeListener. setSelected
 * moves the check. There is no payload-aware onBindViewHolder, so the notifications from
 * setSelected rebind the whole row.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.VhPromoteTemplateInfoItemBinding
import com.melnevex.tunwalai.android.flow.promote_template.InfoType
import com.melnevex.tunwalai.android.kotlin.getInflater

class PromoteTemplateInfoAdapter constructor(private val mListener: OnCheckedChangeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mData = arrayListOf<InfoType>()

    /**
     * Starts at 0, so the first option is checked until setSelected is called.
     */
    private var mSelectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhPromoteTemplateInfoItemBinding.inflate(parent.context.getInflater(), parent, false)
        return PromoteTemplateInfoViewHolder(binding)
    }

    /**
     * This bind also runs for the payload notifications from setSelected, because the base payload
     * overload calls it. So both icon and text are set again along with the checked state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromoteTemplateInfoViewHolder) {
            holder.bind(mData[position], mListener)
            holder.setSelected(mSelectedPosition == position)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * A removal of every old row is followed by an insertion of the whole new list from index 0.
     */
    fun submitData(data: List<InfoType>) {
        if (itemCount > 0) {
            val lastSize = itemCount
            mData.clear()
            notifyItemRangeRemoved(0, lastSize)
        }
        mData.addAll(data)
        notifyItemRangeInserted(0, itemCount)
    }

    /**
     * For example, moving from 0 to 3 rebinds row 3 as checked and row 0 as unchecked.
     */
    fun setSelected(position: Int) {
        val last = mSelectedPosition
        mSelectedPosition = position
        notifyItemChanged(position, true)
        notifyItemChanged(last, false)
    }

    interface OnCheckedChangeListener {
        fun onChange(position: Int)
    }

    inner class PromoteTemplateInfoViewHolder(private val binding: VhPromoteTemplateInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(info: InfoType, listener: OnCheckedChangeListener) {
            binding.imageView.setImageResource(info.drawableRes)
            binding.textView.setText(info.stringRes)

            // One listener is shared by the icon, the label and the row, so a tap on any of them
            // reports the same position.
            val clickListener = View.OnClickListener {
                listener.onChange(absoluteAdapterPosition)
            }

            binding.imageView.setOnClickListener(clickListener)
            binding.textView.setOnClickListener(clickListener)
            itemView.setOnClickListener(clickListener)
        }

        /**
         * The icon and the label are checked together so that both show the same state.
         */
        fun setSelected(selected: Boolean) {
            binding.imageView.isChecked = selected
            binding.textView.isChecked = selected
        }
    }
}
