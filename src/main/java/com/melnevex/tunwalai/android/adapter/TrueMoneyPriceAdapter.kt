/*
 * Shows a list of SmsPriceModel items, each bound by a TrueMoneyPriceViewHolder built from a
 * view-binding layout. setData swaps in a new list and redraws every row; while mData is null the
 * list shows no rows.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.SmsPriceModel
import com.melnevex.tunwalai.android.databinding.LayoutTruemoneyPriceItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.TrueMoneyPriceViewHolder

class TrueMoneyPriceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mData: List<SmsPriceModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = LayoutTruemoneyPriceItemBinding.inflate(parent.context.inflater, parent, false)
        return TrueMoneyPriceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no bind happens before data is present.
        return if (mData != null) mData!!.size else 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only ever creates TrueMoneyPriceViewHolder.
        val holder = viewHolder as TrueMoneyPriceViewHolder
        holder.bind(if (mData != null) mData!![i] else null)
    }

    fun setData(list: List<SmsPriceModel>) {
        mData = list
        notifyDataSetChanged()
    }
}
