/*
 * Shows top-up price options and highlights one row by position. The VIP scale is pushed into each
 * holder just before it binds its price and click listener. select redraws both the new and the
 * previous row so the highlight moves.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.SmsCoinTopupViewHolder

class SmsCoinTopupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * New values from setVipScale reach only rows bound after the change, since no notify call
     * follows it.
     */
    private var mVipScale: Float = 1f
    private var mPriceList: List<PaymentPriceModel>? = null
    private var mListener: OnItemClickListener<PaymentPriceModel?>? = null
    /**
     * A value of -1 means no option is selected.
     */
    private var selectPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SmsCoinTopupViewHolder(
            binding = TopUpStoreCoinItemBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return this.mPriceList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SmsCoinTopupViewHolder).setVipScale(mVipScale)
        holder.bind(position == selectPosition, this.mPriceList?.get(position), this.mListener)
    }

    fun setData(priceList: List<PaymentPriceModel>) {
        this.mPriceList = priceList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<PaymentPriceModel?>) {
        this.mListener = listener
    }

    fun setVipScale(vipScale: Float) {
        this.mVipScale = vipScale
    }

    /**
     * Both positions are notified: the new row draws as selected, and the old row draws as
     * unselected.
     */
    fun select(position: Int) {
        val oldPosition = this.selectPosition
        this.selectPosition = position
        notifyItemChanged(position)
        notifyItemChanged(oldPosition)
    }
}
