/*
 * Shows template statistics in a RecyclerView, with each row showing an icon, a formatted value
 * and a unit label taken from a StatModel. Rows are diffed by stat type. One StatColor is stored
 * on the adapter, and setStatColor pushes it to every row as a change payload. The payload-aware
 * bind applies that colour first and runs the full bind only when there is no payload.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhPromoteTemplateStatItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.Util

private val PROMOTE_TEMPLATE_STAT_DIFF_CALLBACK = object : DiffUtil.ItemCallback<StatModel>() {
    override fun areItemsTheSame(oldItem: StatModel, newItem: StatModel): Boolean {
        // Identity is the stat type alone, so a new value for the same type counts as a content
        // change of that row.
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: StatModel, newItem: StatModel): Boolean {
        return oldItem == newItem
    }
}

class PromoteTemplateStatAdapter : ListAdapter<StatModel, RecyclerView.ViewHolder>(PROMOTE_TEMPLATE_STAT_DIFF_CALLBACK) {

    /**
     * Null until setStatColor is called, and kept here so that rows bound later get the same
     * colours.
     */
    var currentColor: StatColor? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PromoteTemplateStatViewHolder(
            binding = VhPromoteTemplateStatItemBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromoteTemplateStatViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is PromoteTemplateStatViewHolder) {
            holder.setColor(currentColor)
            // A colour payload skips the full bind; with no payload, super routes to the
            // two-argument bind, which sets the icon, unit and value.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    fun setStatColor(color: StatColor) {
        currentColor = color
        // Passing the colour as the payload makes RecyclerView call the payload bind for each
        // current row.
        notifyItemRangeChanged(0, itemCount, color)
    }


    inner class PromoteTemplateStatViewHolder(val binding: VhPromoteTemplateStatItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: StatModel) {
            binding.imageViewIcon.setImageResource(model.type.drawableRes)
            binding.textViewUnit.setText(model.type.unitRes)
            binding.textViewValue.setText(Util.getCoolFormat(model.value))
        }

        fun setColor(color: StatColor?) {
            // With no colour set yet, the views keep their inflated colours.
            color ?: return
            // SRC_IN paints imageColor over the icon's opaque pixels and keeps its shape.
            binding.imageViewIcon.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    color.imageColor,
                    BlendModeCompat.SRC_IN
                )
            binding.textViewUnit.setTextColor(color.unitColor)
            binding.textViewValue.setTextColor(color.valueColor)

        }
    }

    data class StatColor(@ColorInt val imageColor: Int, @ColorInt val valueColor: Int, @ColorInt val unitColor: Int)
}
