/*
 * Lists badge types as checkable text chips, each with an optional leading icon, and marks one as
 * checked. Data arrives through submitData, and taps are reported by position to
 * OnCheckedChangeListener. The checked state changes only through setSelected, which notifies the
 * old and new rows with a payload so only isChecked is reapplied.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhPromoteTemplateBadgeTypeBinding
import com.melnevex.tunwalai.android.flow.promote_template.BadgeType
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.drawableStart

class PromoteTemplateBadgeTypeAdapter constructor(private val mListener: OnCheckedChangeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mData = arrayListOf<BadgeType>()

    /**
     * Starts at 0, so the first badge is checked before any setSelected call.
     */
    private var mSelectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhPromoteTemplateBadgeTypeBinding.inflate(parent.context.getInflater(), parent, false)
        return PromoteTemplateBadgeTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromoteTemplateBadgeTypeViewHolder) {
            holder.bind(mData[position], mListener)
            holder.setSelected(mSelectedPosition == position)
        }
    }

    /**
     * A non-empty payload only resets isChecked from mSelectedPosition, which avoids re-setting
     * text, icon and padding. An empty payload takes the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (holder is PromoteTemplateBadgeTypeViewHolder) {
                holder.setSelected(mSelectedPosition == position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Old rows are cleared and announced as removed before the new list is inserted from index 0.
     */
    fun submitData(data: List<BadgeType>) {
        if (itemCount > 0) {
            val lastSize = itemCount
            mData.clear()
            notifyItemRangeRemoved(0, lastSize)
        }
        mData.addAll(data)
        notifyItemRangeInserted(0, itemCount)
    }

    /**
     * The new row is notified before the previously selected one; both are rebound from the same
     * mSelectedPosition.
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

    inner class PromoteTemplateBadgeTypeViewHolder(private val binding: VhPromoteTemplateBadgeTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: BadgeType, listener: OnCheckedChangeListener) {
            binding.textViewBadge.text = itemView.context.getString(data.text)
            // A missing icon is passed as 0.
            binding.textViewBadge.drawableStart(data.drawableRes ?: 0)
            // Start padding is 12 without an icon and 8 with one.
            binding.textViewBadge.setPadding(
                if (data.drawableRes == null) 12.dpi() else 8.dpi(),
                2.dpi(),
                12.dpi(),
                2.dpi()
            )
            // The listener is set on the chip, not on itemView, so taps outside the chip are not
            // reported.
            binding.textViewBadge.setOnClickListener {
                listener.onChange(absoluteAdapterPosition)
            }
        }

        fun setSelected(selected: Boolean) {
            binding.textViewBadge.isChecked = selected
        }
    }
}
