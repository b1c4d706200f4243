/*
 * Binds one coin top-up product to a list row: a selected or gray rounded background, the coin
 * image, the label, the VIP text and a price button. When purchase claim info is given, the button
 * shows a get or pending label instead of the price. Both the row and the button report a click to
 * the listener with the adapter position and the model. A null model leaves everything except the
 * background untouched.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.AddCoinModel
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.listener.OnItemClickListener

class GooglePlayTopupViewHolder(val binding: TopUpStoreCoinItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        isSelected: Boolean,
        model: AddCoinModel?,
        info: ClaimPurchaseInfo?,
        listener: OnItemClickListener<AddCoinModel>?
    ) {
        binding.rootView.background = ContextCompat.getDrawable(
            itemView.context,
            if (isSelected) R.drawable.background_rounded_rect_selected else R.drawable.background_rounded_rect_gray
        )
        if (model != null) {
            Glide.with(itemView.context).load(model.imageUrl).into(binding.imageViewCoin)
            binding.textViewVipDescription.text = model.vipDescription

            var coin = model.coin

            // Strip the app-name suffix from the coin label
            if (coin.contains("(Tunwalai)")) {
                coin = coin.replace("(Tunwalai)", "")
            }

            // For example, a label of exactly "(Tunwalai)" is empty after stripping and is shown
            // as "-".
            if (coin.isEmpty()) {
                coin = "-"
            }

            binding.textViewCoinAmount.text = coin

            if (info != null) {
                // When info is present with any other status, the button text is left as it was.
                if (info.purchaseStatus is PurchaseStatus.Purchased)
                    binding.buttonPrice.setText(R.string.get)
                else if (info.purchaseStatus is PurchaseStatus.Pending)
                    binding.buttonPrice.setText(R.string.text_coin_topup_pending_transaction_state)
            } else
                binding.buttonPrice.text = model.price

            binding.textViewSuperVip.visibility = if (model.isLifeTimeVip) View.VISIBLE else View.GONE

            // absoluteAdapterPosition is read when the click happens, not when the row is bound.
            itemView.setOnClickListener { listener?.onItemClick(absoluteAdapterPosition, model) }
            binding.buttonPrice.setOnClickListener { listener?.onItemClick(absoluteAdapterPosition, model) }
        }

    }
}
