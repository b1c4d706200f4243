/*
 * Shows purchased ebooks in a RecyclerView. submitList collects models into data, and
 * onBindViewHolder passes each model and the current listener to EbookPurchasedViewHolder, which
 * sends taps to the Itemlistener set through setItemListener.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemEbookModel
import com.melnevex.tunwalai.android.databinding.ItemEbookPurchasedListBinding

class EbookItemPurchasedAdapter : RecyclerView.Adapter<EbookPurchasedViewHolder>() {

    private var data: MutableList<PurchasedItemEbookModel> = mutableListOf()
    /**
     * Each bind reads this listener, so rows bound before setItemListener runs keep the listener
     * they were given.
     */
    private var listener: Itemlistener? = null

    interface Itemlistener {
        fun itemClick(item : PurchasedItemEbookModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookPurchasedViewHolder {
        val inflate = ItemEbookPurchasedListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EbookPurchasedViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: EbookPurchasedViewHolder, position: Int) {
        holder.bind(listener, data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setItemListener(event: Itemlistener){
        listener = event
    }

    fun submitList(list: List<PurchasedItemEbookModel>){
        // The list is copied in only while data is empty. Later calls append, so submitting 20 and
        // then 20 more gives 40 rows.
        if (data.isEmpty()){
            data = list.toMutableList()
        }else{
            data.addAll(list.toMutableList())
        }

        notifyDataSetChanged()
    }

}
