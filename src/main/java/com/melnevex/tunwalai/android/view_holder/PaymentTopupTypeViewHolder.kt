/*
 * Binds one payment-method option in a plain list. The logo comes from the item's image URL or
 * from its type's drawable, and a tap reports the item. Only the row at selectedIndex gets full
 * opacity and the highlighted logo background.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.databinding.VhPaymentTypeItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NightModeUtils

class PaymentTopupTypeViewHolder(val binding: VhPaymentTypeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PaymentListModel?, mListener: OnItemClickListener<PaymentListModel>?, selectedIndex: Int) {
        if (item?.imageUrl.isNullOrEmpty()) {
            item?.type?.let { binding.imageViewLogo.setImageResource(it.drawableResId) }
        } else {
            Glide.with(itemView)
                .load(if (NightModeUtils.isNightMode) item?.darkModeImageUrl else item?.imageUrl)
                .into(binding.imageViewLogo)
        }
        binding.textViewTitle.text = item?.title
        itemView.setOnClickListener {
            if (item != null) mListener?.onItemClick(bindingAdapterPosition, item)
        }
        // This match uses absoluteAdapterPosition while clicks report bindingAdapterPosition, so
        // selectedIndex must be counted in the outermost adapter's positions.
        val isSelected = absoluteAdapterPosition == selectedIndex
        if (isSelected) {
            itemView.alpha = 1.0f
            binding.clLogo.setBackgroundResource(R.drawable.background_topup_type)
        } else {
            itemView.alpha = 0.5f
            binding.clLogo.setBackgroundResource(R.drawable.background_topup_type_default)
        }
    }
}
