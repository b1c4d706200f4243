/*
 * Drives a reward bar row from three pieces supplied separately: a RewardListener given at
 * construction, a VIP title and a UserBalanceInfo. Each refresh method stores its piece and
 * rebinds the whole adapter. Every bind passes the listener, the title and the balance to
 * setReward. The widget model arrives only through updateData and is used only for impression
 * tracking.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.LayoutRewardBarBinding
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRewardBarViewHolder

class CatalogRewardBarAdapter(private var listener: RewardListener) : RecyclerView.Adapter<CatalogRewardBarViewHolder>() {
    private var data: CategoryWidgetModel? = null
    private var infReward: UserBalanceInfo? = null
    private var titleVip = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogRewardBarViewHolder {
        val binding = LayoutRewardBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogRewardBarViewHolder(binding)
    }

    override fun getItemViewType(viewType: Int): Int {
        // The same constant type is returned for every position.
        return 22
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: CatalogRewardBarViewHolder, position: Int) {
        // setReward runs on every bind, including before any refresh, so it can receive a null
        // balance and the initial title.
        holder.setReward(listener, titleVip, infReward)
        // Impression tracking waits until updateData has supplied a model.
        data?.let {
            holder.trackImpressionUrl(it)
        }
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    fun refreshVIP(title: String) {
        this.titleVip = title
        notifyDataSetChanged()
    }

    fun refreshRewardInf(data: UserBalanceInfo) {
        this.infReward = data
        notifyDataSetChanged()
    }

    /**
     * These are the four actions the bar can request; the same listener object goes to the holder
     * on each bind.
     */
    interface RewardListener {
        fun toAddCoin()
        fun toAddKey()
        fun toAddVIP()
        fun toActivities()
    }

    companion object {}
}
