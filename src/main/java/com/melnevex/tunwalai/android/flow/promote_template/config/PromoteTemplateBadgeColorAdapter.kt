/*
 * Shows a row of circle-cropped colour swatches and highlights one as selected. The host fills it
 * through submitData and hears taps through OnCheckedChangeListener, but the highlight moves only
 * when setSelected is called. setSelected notifies the old and new rows with a payload, so the
 * payload-aware onBindViewHolder redraws just the highlight and does not reload the swatch.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.databinding.VhPromoteTemplateBadgeColorBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.promote_template.BadgeColor
import com.melnevex.tunwalai.android.kotlin.getInflater

class PromoteTemplateBadgeColorAdapter constructor(private val mListener: OnCheckedChangeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mData = arrayListOf<BadgeColor>()

    /**
     * Starts at 0, so the first colour is highlighted until setSelected runs; submitData does not
     * reset it.
     */
    private var mSelectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhPromoteTemplateBadgeColorBinding.inflate(parent.context.getInflater(), parent, false)
        return PromoteTemplateBadgeColorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromoteTemplateBadgeColorViewHolder) {
            holder.bind(mData[position], mListener)
            holder.setSelected(mSelectedPosition == position)
        }
    }

    /**
     * Any non-empty payload skips bind and only reapplies the highlight from mSelectedPosition;
     * the true/false value is never read. An empty payload falls through to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (holder is PromoteTemplateBadgeColorViewHolder) {
                holder.setSelected(mSelectedPosition == position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * With 3 old and 4 new colours this reports removal of rows 0..2, then insertion of rows 0..3.
     */
    fun submitData(data: List<BadgeColor>) {
        if (itemCount > 0) {
            val lastSize = itemCount
            mData.clear()
            notifyItemRangeRemoved(0, lastSize)
        }
        mData.addAll(data)
        notifyItemRangeInserted(0, itemCount)
    }

    /**
     * Moving from 2 to 5 rebinds row 5 as selected and row 2 as unselected. Passing the current
     * index notifies that row twice, both times as selected.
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

    inner class PromoteTemplateBadgeColorViewHolder(private val binding: VhPromoteTemplateBadgeColorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(color: BadgeColor, listener: OnCheckedChangeListener) {
            // Wrapping the colour resource in a ColorDrawable lets Glide apply circleCrop to a
            // flat colour.
            Glide.with(itemView)
                .load(ColorDrawable(ContextCompat.getColor(itemView.context, color.resId)))
                .apply(RequestOptions().circleCrop())
                .into(binding.imageViewColor)
            itemView.setOnClickListener {
                // The position is read at click time, so it stays correct after rows shift; it is
                // -1 (NO_POSITION) if the row is being removed.
                listener.onChange(absoluteAdapterPosition)
            }
        }

        fun setSelected(selected: Boolean) {
            binding.imageViewColor.background = if (selected) {
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.background_promote_template_badge_color_selected
                )
            } else {
                null
            }
            binding.iconChecked.isVisible = selected
        }
    }
}
