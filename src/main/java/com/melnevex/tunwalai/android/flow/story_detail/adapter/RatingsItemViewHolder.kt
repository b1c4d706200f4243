/*
 * Binds one rating row: the star count comes from id, and the bar shows the value as a percentage
 * of the total.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.RatingsStatDesc
import com.melnevex.tunwalai.android.databinding.LayoutRatingsItemBinding
import com.melnevex.tunwalai.android.utils.Util

class RatingsItemViewHolder(val binding: LayoutRatingsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(desc: RatingsStatDesc?, total: Int) {
        desc?.let {
            binding.ratingStar.rating = it.id.toFloat()
            binding.textViewReviewCount.text = Util.getCoolFormat(it.value)
            // Integer arithmetic truncates, so a value of 7 out of 30 gives 700 / 30 = 23.
            binding.progressBar.progress = (100 * it.value / total)

        }

    }
}
