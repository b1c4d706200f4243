/*
 * Binds one payment-method option in a promotion list, showing its logo, title and VIP multiplier.
 * The row is dimmed unless its adapter position equals the caller's selectedIndex. A multiplier of
 * 2 or more swaps the free/x/value text row for a gold ribbon view. The card takes the item's hex
 * color when selected and a shared gray when not.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.invisible
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.VhPaymentTypePromotionItemBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NightModeUtils

class PaymentTopupTypePromotionViewHolder(val binding: VhPaymentTypePromotionItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PaymentListModel?, mListener: OnItemClickListener<PaymentListModel>?, selectedIndex: Int) {
        // With no image URL, the logo falls back to the drawable of the item's payment type.
        // Otherwise Glide loads the dark-mode or the regular URL, according to NightModeUtils.
        if (item?.imageUrl.isNullOrEmpty()) {
            item?.type?.let { binding.imageViewLogo.setImageResource(it.drawableResId) }
        } else {
            Glide.with(itemView)
                .load(if (NightModeUtils.isNightMode) item?.darkModeImageUrl else item?.imageUrl)
                .into(binding.imageViewLogo)
        }
        binding.textViewTitle.text = item?.title
        itemView.setOnClickListener {
            if (item != null) mListener?.onItemClick(adapterPosition, item)
        }
        // A null vipScale counts as 0f. For example, 2.0 shows the ribbon, while 1.5 shows the
        // text row reading "1.5". invisible keeps the layout space of the hidden views.
        if ((item?.vipScale ?: 0f) >= 2f) {
            binding.textViewFree.invisible()
            binding.iconVip.invisible()
            binding.textViewX.invisible()
            binding.textViewValue.invisible()
            binding.goldRibbonView.visible()
            binding.goldRibbonView.setVip(item?.vipScale ?: 0f)
        } else {
            binding.textViewFree.visible()
            binding.iconVip.visible()
            binding.textViewX.visible()
            binding.textViewValue.visible()
            // A null vipScale reaches this branch and displays the default "1.5".
            val vipValue = item?.vipScale?.toString() ?: "1.5"
            binding.textViewValue.text = vipValue
            binding.goldRibbonView.gone()
        }
        val isSelected = adapterPosition == selectedIndex
        if (isSelected) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one without the leading #.
            item?.hexColor?.let { this.setCardBackgroundColor(Color.parseColor(it)) }
            itemView.alpha = 1.0f
        } else {
            if (item?.hexColor != null)
                this.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorGray300))
            itemView.alpha = 0.5f
        }
    }

    fun setCardBackgroundColor(color: Int) {
        binding.layoutBackgroud.setCardBackgroundColor(color)
    }
}
