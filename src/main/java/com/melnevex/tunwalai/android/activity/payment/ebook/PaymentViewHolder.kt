/*
 * Fills one payment-channel row. It picks the icon source by channel id, sets the title, and wires
 * the row container to the adapter's click callback. configure runs on every bind, so each branch
 * must overwrite whatever a recycled row showed before.
 */
package com.melnevex.tunwalai.android.activity.payment.ebook

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.PaymentChannelModel
import com.melnevex.tunwalai.android.databinding.ItemPaymentChannelListBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class PaymentViewHolder(private val binding: ItemPaymentChannelListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun configure(
        item: PaymentChannelModel,
        onItemClickListener: (PaymentChannelModel) -> Unit
    ) {
        // Id "0" shows a bundled drawable and ignores imageUrl. Id "5" shows no icon.
        // Every other id loads imageUrl.
        when (item.id) {
            "0" -> Glide.with(itemView.context).load(R.drawable.logo_googleplay)
                .apply(RequestOptions.fitCenterTransform())
                .into(binding.paymentChannelIconImageView)
            "5" -> {
                // Clearing the pending Glide request keeps an earlier load for this recycled row
                // from arriving later and showing another channel's icon. The null drawable then
                // blanks the view.
                Glide.with(itemView.context).clear(binding.paymentChannelIconImageView)
                binding.paymentChannelIconImageView.setImageDrawable(null)
            }
            else ->
                Glide.with(itemView.context).load(item.imageUrl)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(binding.paymentChannelIconImageView)
        }

        binding.paymentChannelTitleTextView.text = item.displayName

        // The listener is replaced on each bind, so a tap reports the item bound most recently.
        binding.paymentChannelContainer.setOnClickListener {
            onItemClickListener.invoke(item)
        }

    }
}
