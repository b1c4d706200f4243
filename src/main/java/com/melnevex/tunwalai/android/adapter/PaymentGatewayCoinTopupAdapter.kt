/*
 * Feeds a list of coin top-up price entries into a RecyclerView, one
 * PaymentGatewayCoinTopupViewHolder per entry, and tracks a single highlighted row. Callers supply
 * the list through setData, along with the click listener and a VIP scale factor. Each bind passes
 * the selected flag, the entry and the listener on to the view holder, which decides how they are
 * drawn.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.PaymentGatewayCoinTopupViewHolder

class PaymentGatewayCoinTopupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the highlighted row; -1 means nothing is selected, so position ==
     * selectPosition is false for every row.
     */
    private var selectPosition = -1
    private var mPriceList: List<PaymentPriceModel>? = null
    private var mListener: OnItemClickListener<PaymentPriceModel?>? = null
    /**
     * Passed to every holder before binding and defaults to 1f. Setting it does not notify, so the
     * new value reaches a row only when that row is next bound.
     */
    private var mVipScale: Float = 1f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getInflater()
        val binding = TopUpStoreCoinItemBinding.inflate(inflater, parent, false)
        return PaymentGatewayCoinTopupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A list that was never set counts as empty, so no rows exist before setData.
        return mPriceList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentGatewayCoinTopupViewHolder).run {
            setVipScale(mVipScale)
            bind(position == selectPosition, mPriceList?.get(position), mListener)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<PaymentPriceModel?>) {
        mListener = listener
    }

    fun setData(priceList: List<PaymentPriceModel>) {
        mPriceList = priceList
        notifyDataSetChanged()
    }

    fun setVipScale(mVipScale: Float) {
        this.mVipScale = mVipScale
    }

    /**
     * Rebinds only the new row and the previous row, so the highlight moves without redrawing the
     * whole list; moving from 2 to 5 rebinds rows 5 and 2.
     */
    fun select(selectPosition: Int) {
        val oldSelectPosition = this.selectPosition
        this.selectPosition = selectPosition
        notifyItemChanged(selectPosition)
        notifyItemChanged(oldSelectPosition)
    }
}
