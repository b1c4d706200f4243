/*
 * Binds one recycler row from a nullable ProfileEbookInfo: the cover through Glide, the title, the
 * subject group and the exclusive badge. A tap opens the ebook detail screen. Pricing is worked
 * out last in setPriceEbook, which asks the holder's CountdownController for flash-sale text. That
 * call sets the visibility of both the countdown and the price views on every path, so a recycled
 * row never keeps the previous item's state.
 */
package com.melnevex.tunwalai.android.flow.profile.viewholder

import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileEbookItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.noveltap.utils.dp
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils

class ProfileEbookViewHolder(val binding: VhProfileEbookItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Built once per holder on first bind. Its 8 dp radius matches the cover transform.
     */
    val placeholder: RoundedBitmapDrawable by lazy {
        val placeholderBitmap =
            BitmapFactory.decodeResource(itemView.context.resources, R.drawable.cover)
        val roundedPlaceholderBitmap = RoundedBitmapDrawableFactory.create(
            itemView.context.resources,
            placeholderBitmap
        )
        roundedPlaceholderBitmap.cornerRadius = dp(8)
        roundedPlaceholderBitmap
    }
    /**
     * Belongs to this holder and is kept across rebinds. Only setPriceEbook uses it, to turn a
     * flash sale's start time and duration into display text.
     */
    var controller: CountdownController = CountdownController()

    fun bind(info: ProfileEbookInfo?) {
        Glide.with(itemView).load(info?.coverImageUrl).apply(
            RequestOptions().placeholder(placeholder)
                .transform(CenterCrop(), RoundedCorners(dpi(8)))
        ).into(binding.imageViewCover)
        binding.textViewTitle.text = info?.title
        binding.textViewCategory.text = info?.groupSubject ?: ""
        binding.badgeExclusive.visibility =
            if (info?.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
        binding.badgeExclusive.setImageResource(info?.exclusiveType?.drawableRes ?: 0)

        // Only the id and cover URL are passed to the detail screen; the two other slots are given
        // null. If info is null, the id goes through as null.
        itemView.setOnClickListener {
            ActivityNavigate.instance.onOpenEbookDetailActivity(
                itemView.context,
                info?.id?.toString(),
                null,
                info?.coverImageUrl,
                null,
                AmplitudeTrackingController.EventSource.USER_PROFILE
            )
        }
        // Runs after the other fields are set, so price handling is the last step of bind.
        setPriceEbook(info)
    }

    /**
     * Three outcomes. A flash sale with non-empty countdown text shows the countdown and the
     * promotion price. A flash sale whose countdown comes back empty shows the full price with the
     * countdown hidden. No flash sale shows the full price, or hides the price if the fullPrice
     * chain yields null.
     */
    fun setPriceEbook(info: ProfileEbookInfo?) {
        info?.flashSale?.let { flashSale ->
            val countdownT = controller.updateTextCountDown(
                flashSale.startDateTime,
                flashSale.durationDay
            )
            // Empty countdown text is taken to mean the sale is not running now, so the else
            // branch falls back to the full price.
            if (countdownT.isNotEmpty()) {
                binding.textViewFlashSale.text = countdownT
                binding.textViewPrice.visibility = View.VISIBLE
                // The price text and its colour both come from the same promotion tier price, so
                // the colour always matches the amount shown.
                binding.textViewPrice.text =
                    NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        itemView.context,
                        flashSale.promotionPriceTier.price
                    )
                )
                binding.textViewFlashSale.visibility = View.VISIBLE
            } else {
                binding.textViewFlashSale.visibility = View.GONE
                info.fullPrice.also {
                    binding.textViewPrice.visibility = View.VISIBLE
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(it.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookPriceTextColor(itemView.context, it.price)
                    )
                }
            }
            // Runs whenever a flash sale object exists, in either branch. The countdown text then
            // auto-sizes between 16 and 28 sp in 2 sp steps.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.textViewFlashSale,
                16,
                28,
                2,
                TypedValue.COMPLEX_UNIT_SP
            )
        } ?: kotlin.run {
            // With no flash sale there is no countdown text, so the view is hidden before the full
            // price is shown.
            binding.textViewFlashSale.visibility = View.GONE
            info?.fullPrice?.also {
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(it.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(itemView.context, it.price)
                )
            } ?: kotlin.run {
                // Reached when info or its full price is null, so no price is shown.
                binding.textViewPrice.visibility = View.GONE
            }
        }
    }
}
