/*
 * Shows a list of price and coin pairs in a RecyclerView, with one PromotionRatePriceViewHolder
 * per pair. The list is held by reference once setRatePriceListInfo is called, and the setter does
 * not notify the adapter, so the caller must refresh it after a new list is set.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.PromotionPriceRateItemviewBinding
import com.melnevex.tunwalai.android.view_holder.PromotionRatePriceViewHolder

class PromotionRatePriceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listInfo: List<PromotionRatePriceInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PromotionRatePriceViewHolder(PromotionPriceRateItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Reports zero rows until a list has been set, so onBindViewHolder never reads a missing list.
     */
    override fun getItemCount(): Int {
        var count = 0
        listInfo?.let {
            count = it.size
        }
        return count
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        (viewHolder as PromotionRatePriceViewHolder).bindInfo(listInfo?.get(pos))
    }

    /**
     * Only swaps the reference, without any notify call.
     */
    fun setRatePriceListInfo(listInfo: List<PromotionRatePriceInfo>) {
        this.listInfo = listInfo
    }

    /**
     * One row's two display strings, passed as they are to the view holder.
     */
    class PromotionRatePriceInfo(
        val price: String,
        val coin: String
    )
}
