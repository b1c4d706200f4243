/*
 * Binds one coin top-up price option into a list row. The selected flag picks the row background.
 * Taps on the row or on its price button both report the position and bound item to the listener.
 * Glide loads the coin image.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util

class PaymentGatewayCoinTopupViewHolder(val binding: TopUpStoreCoinItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private var mVipScale: Float = 1f

    fun bind(isSelected: Boolean, item: PaymentPriceModel?, mListener: OnItemClickListener<PaymentPriceModel?>?) {
        binding.rootView.background = ContextCompat.getDrawable(itemView.context, when (isSelected) {
            true -> R.drawable.background_rounded_rect_selected
            false -> R.drawable.background_rounded_rect_gray
        })
        binding.rootView.setOnClickListener { mListener?.onItemClick(absoluteAdapterPosition, item) }
        binding.buttonPrice.setOnClickListener { mListener?.onItemClick(absoluteAdapterPosition, item) }
        Glide.with(itemView).load(item?.imageUrl).into(binding.imageViewCoin)
        // A null item or price falls back to 0 before it is formatted into the baht price string.
        binding.buttonPrice.text = itemView.context.getString(R.string.text_thai_bath_formatted, Util.getCommarFormat(item?.price ?: 0))
        binding.textViewVipDescription.text = item?.vipDescription
        // totalCoin becomes text, has any "(Tunwalai)" marker removed, and is parsed back to Long.
        // For example, 1500 stays 1500 before comma formatting. A null item gives an empty string,
        // which fails to parse, so the row shows 0.
        val coinAmount = item?.totalCoin?.toString().orEmpty()
        binding.textViewSuperVip.visibility = if (item?.isLifeTimeVip == true) View.VISIBLE else View.GONE
        binding.textViewCoinAmount.text = Util.getCommarFormat(coinAmount.replace("(Tunwalai)", "").toLongOrNull() ?: 0L) ?: "0"
    }

    fun setVipScale(vipScale: Float) {
        mVipScale = vipScale
    }
}
