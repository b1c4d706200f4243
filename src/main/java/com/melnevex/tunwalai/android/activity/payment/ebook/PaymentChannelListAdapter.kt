/*
 * Shows payment channels in a RecyclerView and reports a tapped channel to the callback given at
 * construction. setItems replaces the whole list, and onBindViewHolder passes each row its channel
 * and that callback through PaymentViewHolder.configure.
 */
package com.melnevex.tunwalai.android.activity.payment.ebook

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PaymentChannelModel
import com.melnevex.tunwalai.android.databinding.ItemPaymentChannelListBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class PaymentChannelListAdapter(private val onItemClickListener: (PaymentChannelModel) -> Unit) :
    RecyclerView.Adapter<PaymentViewHolder>() {

    private val itemList: MutableList<PaymentChannelModel> = mutableListOf()

    fun getItems() = itemList

    /**
     * Removal of the old count is reported before the insert, so the adapter's size matches
     * itemList at each step. For example, 3 old items and 5 new ones give remove(0, 3) and then
     * insert(0, 5).
     */
    fun setItems(items: List<PaymentChannelModel>) {
        val size = itemList.size
        itemList.clear()
        notifyItemRangeRemoved(0, size)
        itemList.addAll(items)
        notifyItemRangeInserted(0, itemList.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentViewHolder {
        return PaymentViewHolder(
            ItemPaymentChannelListBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.configure(itemList[position], onItemClickListener)
    }

}
