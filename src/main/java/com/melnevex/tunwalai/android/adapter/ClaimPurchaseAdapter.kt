/*
 * Shows claim-purchase entries in a RecyclerView. The list and the click listener are fields set
 * from outside, and each bind pushes the row's entry and the current listener into the view
 * holder, which reports taps through OnClickedListener.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.tunwalai.android.databinding.ClaimPurchaseItemviewBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.ClaimPurchaseViewHolder

class ClaimPurchaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listClaimPurchaseInfo: List<ClaimPurchaseInfo>? = null

    var mListener: OnClickedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val binding = ClaimPurchaseItemviewBinding.inflate(context.inflater, parent, false)
        return ClaimPurchaseViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder only runs once a list has been set.
        return listClaimPurchaseInfo?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ClaimPurchaseViewHolder
        bindInfo(listClaimPurchaseInfo?.get(position), holder)
    }

    /**
     * Stores the list without notifying the adapter, so the visible rows change only after the
     * next notify or rebind.
     */
    fun setListClaimPurchase(list: List<ClaimPurchaseInfo>) {
        listClaimPurchaseInfo = list
    }

    fun setOnItemClickListener(listener: OnClickedListener) {
        mListener = listener
    }

    /**
     * The listener is read at bind time, so one set after rows are bound reaches only rows bound
     * later.
     */
    fun bindInfo(info: ClaimPurchaseInfo?, holder: ClaimPurchaseViewHolder) {
        holder.setInfo(info)
        holder.setOnItemClick(mListener)
    }

    interface OnClickedListener {
        fun onClickClaimPurchase(info: ClaimPurchaseInfo?)
    }
}
