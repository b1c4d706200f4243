/*
 * Shows coin top-up options as a list, pairing each AddCoinModel with any claim info keyed by its
 * sku string and with whether its row is the selected one. The model list, the claim map and
 * selectPosition are set from outside, and each setter triggers the refresh the view holders need
 * to redraw.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.melnevex.shared.models.AddCoinModel
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.GooglePlayTopupViewHolder

class GooglePlayTopupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mAddCoinModels: ArrayList<AddCoinModel>? = null
    private var mListener: OnItemClickListener<AddCoinModel>? = null

    private var mClaimPurchaseInfo: Map<String, ClaimPurchaseInfo> = LinkedHashMap()
    /**
     * -1 means no row is selected.
     */
    var selectPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TopUpStoreCoinItemBinding.inflate(parent.context.inflater, parent, false)
        return GooglePlayTopupViewHolder(binding)
    }

    override fun getItemCount(): Int = mAddCoinModels?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GooglePlayTopupViewHolder
        val addCoinModel = mAddCoinModels?.get(position)
        // When the model or its sku is null the lookup uses an empty key instead.
        val claimPurchaseInfo = mClaimPurchaseInfo[addCoinModel?.sku?.sku ?: ""]
        viewHolder.bind(position == selectPosition, addCoinModel, claimPurchaseInfo, mListener)
    }

    fun setData(addCoinModels: ArrayList<AddCoinModel>) {
        mAddCoinModels = addCoinModels
        notifyItemRangeChanged(0, addCoinModels.size)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<AddCoinModel>) {
        mListener = listener
    }

    fun setClaimPurchaseInfo(claimPurchaseInfo: Map<String, ClaimPurchaseInfo>) {
        mClaimPurchaseInfo = claimPurchaseInfo
        notifyDataSetChanged()
    }

    fun clearState(details: SkuDetails?) {
        val sku: String? = details?.sku
        (mClaimPurchaseInfo as MutableMap<String?, ClaimPurchaseInfo>).remove(sku)
        notifyDataSetChanged()
    }

    fun select(position: Int) {
        // Both the new and the old row are redrawn so the highlight moves, e.g. select(3) after
        // row 1 was selected refreshes rows 3 and 1.
        val oldPosition = selectPosition
        selectPosition = position
        notifyItemChanged(position)
        notifyItemChanged(oldPosition)
    }
}
