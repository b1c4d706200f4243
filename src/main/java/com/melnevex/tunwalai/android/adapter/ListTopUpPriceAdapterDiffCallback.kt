package com.melnevex.tunwalai.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.vip.VipPriceTierDisplayedModel

/**
 * VIP price tiers match by id; contents when the whole tier is equal.
 */
val PURCHASE_VIP_DIFF_CALLBACK = object : DiffUtil.ItemCallback<VipPriceTierDisplayedModel>() {
    override fun areItemsTheSame(oldItem: VipPriceTierDisplayedModel, newItem: VipPriceTierDisplayedModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: VipPriceTierDisplayedModel, newItem: VipPriceTierDisplayedModel): Boolean =
        oldItem == newItem
}
