/*
 * Lists purchased items in a RecyclerView, and each row reports taps with its item through
 * Itemlistener.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.databinding.ItemNovelPurchasedListBinding

class ComicItemPurchasedAdapter : RecyclerView.Adapter<ComicPurchasedViewHolder>() {
    private var data = mutableListOf<PurchasedItemModel>()
    var listener:Itemlistener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComicPurchasedViewHolder {
       return ComicPurchasedViewHolder(ItemNovelPurchasedListBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: ComicPurchasedViewHolder, position: Int) {
        // The listener is passed on every bind, so null is forwarded until one is set.
        holder.bind(listener,data[position])
    }

    override fun getItemCount(): Int = data.size

    fun setItemListener(event: Itemlistener) {
        listener = event
    }

    /**
     * The first list given while the data is empty replaces it, and every later call appends. A
     * list of 10 followed by one of 5 gives 15 rows, and nothing here removes entries.
     */
    fun submitList(list:List<PurchasedItemModel>){
        if(data.isEmpty()) data = list.toMutableList()
        else data.addAll(list.toMutableList())
        notifyDataSetChanged()
    }


    interface Itemlistener{
        fun itemClick(item: PurchasedItemModel)
    }
}
