/*
 * Lists VIP price tiers with one price button each, using ListAdapter so that submitted lists are
 * diffed by PURCHASE_VIP_DIFF_CALLBACK. Besides the tier list, the adapter holds shared state that
 * every bind reads: the selected position, claim info keyed by SKU, and a flag that can disable
 * all purchase buttons. The setters for claim info and the flag redraw all rows. The holder turns
 * each tier and its claim info into the row background, title, image, button label and button
 * state.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.vip.VipPriceTierDisplayedModel
import com.melnevex.tunwalai.android.databinding.TopUpStoreVipItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NumberUtils

class ListTopUpPriceAdapter :
    ListAdapter<VipPriceTierDisplayedModel, RecyclerView.ViewHolder>(PURCHASE_VIP_DIFF_CALLBACK) {
    /**
     * Keyed by SKU and replaced as a whole by setClaimPurchaseInfo, never merged.
     */
    private val mMapClaimPurchaseInfo = mutableMapOf<String, ClaimPurchaseInfo>()

    /**
     * -1 means no row is highlighted; assigning a new value does not redraw any rows by itself.
     */
    var selectPosition: Int = -1

    var mListener: OnItemClickListener<VipPriceTierDisplayedModel>? = null
    var mEnabledPurchaseButton: Boolean = false

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = TopUpStoreVipItemBinding.inflate(layoutInflater, viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (viewHolder is ViewHolder) {
            val item = getItem(i)
            // Tiers without skuDetails are looked up under a fallback key; when no entry matches,
            // the row takes the plain price branch.
            viewHolder.setInfo(i == selectPosition, item, mMapClaimPurchaseInfo[item.skuDetails?.sku ?: ""], mEnabledPurchaseButton, mListener)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<VipPriceTierDisplayedModel>) {
        mListener = listener
    }

    fun setClaimPurchaseInfo(mapClaimPurchaseInfo: Map<String, ClaimPurchaseInfo>) {
        mMapClaimPurchaseInfo.clear()
        mMapClaimPurchaseInfo.putAll(mapClaimPurchaseInfo)
        notifyDataSetChanged()
    }

    fun setShouldEnabledPurchaseButton(enabled: Boolean) {
        this.mEnabledPurchaseButton = enabled
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: TopUpStoreVipItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setInfo(
            isSelected: Boolean,
            info: VipPriceTierDisplayedModel,
            claimInfo: ClaimPurchaseInfo?,
            isPurchaseEnabled: Boolean,
            listener: OnItemClickListener<VipPriceTierDisplayedModel>?
        ) {
            val drawableSelected = ContextCompat.getDrawable(
                itemView.context,
                if (isSelected) R.drawable.background_rounded_rect_selected else R.drawable.background_rounded_rect_gray
            )
            binding.root.background = drawableSelected
            binding.textViewAmount.text = info.title

            // A claim entry overrides the price label. Purchased shows the get text and enables
            // the button, and Pending disables it with a pending label. Any other status leaves
            // the button's text and enabled state as they were.
            if (claimInfo != null) {
                when (claimInfo.purchaseStatus) {
                    is PurchaseStatus.Purchased -> {
                        binding.buttonPrice.setText(R.string.get)
                        binding.buttonPrice.isEnabled = true
                    }
                    is PurchaseStatus.Pending -> {
                        binding.buttonPrice.isEnabled = false
                        binding.buttonPrice.setText(R.string.text_coin_topup_pending_transaction_state)
                    }
                    else -> {}
                }
            } else {
                // Without a claim, the button shows the baht price and is enabled only when store
                // SKU details are present.
                binding.buttonPrice.isEnabled = info.skuDetails != null
                binding.buttonPrice.text = itemView.context.getString(
                    R.string.format_bath, NumberUtils.getNumberFormat(info.baht)
                )
            }

            // Applied last so the global flag wins over every case above; for example, a Purchased
            // row still ends up disabled when purchases are off.
            if (!isPurchaseEnabled)
                binding.buttonPrice.isEnabled = false

            Glide.with(itemView.context).load(info.imageUrl).apply(
                RequestOptions().placeholder(R.drawable.ic_place_holder)
            ).into(binding.imageView)

            // The position is read when the click happens, not at bind time, so it follows later
            // moves of the row.
            binding.buttonPrice.setOnClickListener {
                listener?.onItemClick(absoluteAdapterPosition, info)
            }

        }
    }

}
