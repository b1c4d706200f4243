/*
 * Binds one top-up price option. The card background reflects isSelected, and the price button
 * shows the comma-formatted price followed by the currency text. The coin amount, VIP description,
 * coin image and lifetime-VIP label come from the model. Taps on the card and on the price button
 * both report the current adapter position and the model to the listener, and a null model or
 * listener is tolerated.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util

class SmsCoinTopupViewHolder(val binding: TopUpStoreCoinItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var mVipScale = 1f


    @SuppressLint("SetTextI18n")
    fun bind(isSelected: Boolean, model: PaymentPriceModel?, listener: OnItemClickListener<PaymentPriceModel?>?) {
        // Only the background changes with selection, so moving the highlight to another row
        // requires rebinding.
        binding.rootView.background =
            ContextCompat.getDrawable(
                itemView.context,
                if (isSelected) R.drawable.background_rounded_rect_selected else R.drawable.background_rounded_rect_gray
            )


        binding.rootView.setOnClickListener {
            // absoluteAdapterPosition is read at tap time, so it reflects any moves since binding.
            listener?.onItemClick(absoluteAdapterPosition, model)
        }

        binding.buttonPrice.setOnClickListener {
            listener?.onItemClick(absoluteAdapterPosition, model)
        }

        Glide.with(itemView).load(model?.imageUrl).into(binding.imageViewCoin)
        // A null model shows a price of 0 followed by the txt_bath string.
        binding.buttonPrice?.text = Util.getCommarFormat(model?.price ?: 0) + " " + itemView.context.getString(R.string.txt_bath)
        binding.textViewVipDescription?.text = model?.vipDescription
        val totalCoin = Util.getCommarFormat(model?.totalCoin ?: 0)
        binding.textViewCoinAmount?.text = "$totalCoin"

        // Shown only when isLifeTimeVip is true; null counts as false.
        binding.textViewSuperVip.isVisible = model?.isLifeTimeVip == true
    }

    fun setVipScale(scale: Float) {
        mVipScale = scale
    }

}
