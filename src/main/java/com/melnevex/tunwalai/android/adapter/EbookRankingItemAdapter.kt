/*
 * Shows a short ranking strip of category widget items, each bound by EbookRankingItemViewHolder
 * with the tracking source. The count is capped by screen size, and once setParentWidth runs, each
 * item is sized to half the parent width.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhEbookRankingItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookRankingItemViewHolder

class EbookRankingItemAdapter(val items: List<CategorySubWidgetModel>?, val context : Context, val source: AmplitudeTrackingController.EventSource) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no parent width has been set yet, so items keep their layout's own width.
     */
    private var mWidth: Int = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhEbookRankingItemBinding.inflate(parent.context.inflater, parent, false)
        return EbookRankingItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Caps the strip at 10 items on large screens and 5 otherwise, so 8 items show as 5 on a
        // small screen. A null list gives 0.
        return items?.size?.coerceAtMost(if (context.resources.getBoolean(R.bool.isLargeScreen)) 10 else 5) ?: return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mWidth != -1) {
            val param = holder.itemView.layoutParams
            // The layout params are changed in place. A parent width of 1080 makes each item 540
            // wide.
            param.width = mWidth / 2
        }

        (holder as EbookRankingItemViewHolder).bind(items?.get(position), source)
    }

    fun setParentWidth(width : Int){
        mWidth = width
        notifyDataSetChanged()
    }
}
