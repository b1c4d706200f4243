/*
 * Lists full ranking entries as story rows or writer rows, chosen by the adapter-wide type. Each
 * TopStoryModel is converted to a CategorySubWidgetModel, so the same holders used by the home
 * rank adapters can bind it. Rows get alternating backgrounds, and data is only ever appended
 * through setInfo.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.TopStoryModel
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankBinding
import com.melnevex.tunwalai.android.databinding.VhNewRankBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.NewRankFragmentViewHolder
import com.melnevex.tunwalai.android.view_holder.WriterRankViewHolder

class NewSeeAllRankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var type: Int = 0
    private var items: MutableList<TopStoryModel> = mutableListOf()
    private var mShowCoin = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored. Every holder follows the adapter's type at creation time: 0 gives
        // story rows and anything else gives writer rows.
        val viewHolder: RecyclerView.ViewHolder = if (type == 0) {
            NewRankFragmentViewHolder(
                    VhNewRankBinding.inflate(inflater, parent, false)
            )
        } else {
            WriterRankViewHolder(VhAuthorNewRankBinding.inflate(inflater, parent, false))
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val topStoryModel = items[position]
        val categorySubWidgetModel = topStoryModel.toCategorySubWidgetModel()

        // The background is set on every bind because holders are recycled, so odd rows must clear
        // a tint left from an earlier even row. Rows 0, 2 and 4 are tinted.
        if (position % 2 == 0) {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.color.colorRecommendRow)
        } else {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context,
                    com.melnevex.shared.models.R.color.colorTransparent)
        }

        // Story rows are always bound with ranking type 0 and the RANKING event source.
        if (type == 0) {
            (holder as NewRankFragmentViewHolder).setInfo(
                    0,
                    categorySubWidgetModel,
                    position,
                    AmplitudeTrackingController.EventSource.RANKING
            )
        } else {
            (holder as WriterRankViewHolder).setShowCoin(mShowCoin)
            holder.setInfo(categorySubWidgetModel, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setInfo(items: List<TopStoryModel>) {
        // Appends rather than replaces. Two calls with 10 items each give 20 rows, and
        // notifyDataSetChanged rebinds all of them.
        this.items.addAll(items.toMutableList())
        notifyDataSetChanged()
    }

    /**
     * Applied only when writer rows are next bound.
     */
    fun setShowCoin(isShow: Boolean) {
        mShowCoin = isShow
    }

}
