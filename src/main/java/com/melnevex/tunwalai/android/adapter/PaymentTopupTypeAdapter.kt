/*
 * Lists top-up payment channels in a RecyclerView and picks a promotion layout or a plain layout
 * for each row from the channel's vipScale. getItemViewType chooses the layout, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder casts back to that holder
 * type and passes it the channel, the shared click listener and the selected position. The
 * selection is one index held here; changing it rebinds every row so each holder can compare
 * itself against it.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.databinding.VhPaymentTypeItemBinding
import com.melnevex.tunwalai.android.databinding.VhPaymentTypePromotionItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.PaymentTopupTypePromotionViewHolder
import com.melnevex.tunwalai.android.view_holder.PaymentTopupTypeViewHolder

class PaymentTopupTypeAdapter(private var mItems: List<PaymentListModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first channel counts as selected until setSelectPosition is called.
     */
    private var mSelectPosition: Int = 0

    private var mListener: OnItemClickListener<PaymentListModel>? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getInflater()
        // viewType comes from getItemViewType: 0 builds the promotion holder and any other value
        // builds the plain one.
        return when (viewType) {
            0 -> {
                PaymentTopupTypePromotionViewHolder(
                    VhPaymentTypePromotionItemBinding.inflate(
                        parent.context.getInflater(),
                        parent,
                        false
                    )
                )
            }

            else -> {
                PaymentTopupTypeViewHolder(VhPaymentTypeItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun getItemCount() = mItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentTopupChannel = mItems[position]
        // Uses the same rule that chose the holder in onCreateViewHolder, so each cast matches the
        // holder type that was actually built.
        when (getItemViewType(position)) {
            0 -> (holder as PaymentTopupTypePromotionViewHolder).bind(
                paymentTopupChannel,
                mListener,
                mSelectPosition
            )

            1 -> (holder as PaymentTopupTypeViewHolder).bind(
                paymentTopupChannel,
                mListener,
                mSelectPosition
            )


        }

    }

    /**
     * A missing vipScale counts as 0f. For example, 1.5f gives 0 (promotion), while 1f or null
     * gives 1 (plain). Exactly 1f is not promoted because the test is strictly greater.
     */
    override fun getItemViewType(position: Int): Int {
        if ((mItems[position].vipScale ?: 0f) > 1f) {
            return 0
        }
        return 1
    }

    fun setOnItemClickListener(listener: OnItemClickListener<PaymentListModel>) {
        mListener = listener
    }

    /**
     * Rebinds every row because each holder receives the index and decides for itself whether it
     * is the selected one.
     */
    fun setSelectPosition(mSelectPosition: Int) {
        this.mSelectPosition = mSelectPosition
        notifyDataSetChanged()
    }

}
