/*
 * Fills one recycler row from a nullable ProfileComicInfo: title, category, the end marker, the
 * exclusive badge and a Glide-loaded cover. Any null field is shown as empty text or a hidden
 * view. A tap on the row opens the comic story detail screen with USER_PROFILE as the tracking
 * source.
 */
package com.melnevex.tunwalai.android.flow.profile.viewholder

import android.graphics.BitmapFactory
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileComicItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.noveltap.utils.dp
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class ProfileComicViewHolder(val binding: VhProfileComicItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Decoded and rounded once per holder, on first use, then reused on every rebind. Its 8 dp
     * radius matches the RoundedCorners transform used below, so the corners do not jump when the
     * cover replaces it.
     */
    val placeholder: RoundedBitmapDrawable by lazy {
        val placeholderBitmap =
            BitmapFactory.decodeResource(itemView.context.resources, R.drawable.ic_place_holder)
        val roundedPlaceholderBitmap = RoundedBitmapDrawableFactory.create(
            itemView.context.resources,
            placeholderBitmap
        )
        roundedPlaceholderBitmap.cornerRadius = dp(8)
        roundedPlaceholderBitmap
    }

    fun bind(info: ProfileComicInfo?) {
        binding.textViewTitle.text = info?.name
        binding.textViewCategory.text = info?.categoryName ?: ""
        binding.imageViewEnd.visibility = if (info?.isEnd == true) View.VISIBLE else View.GONE
        binding.badgeExclusive.visibility = if (info?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(info?.exclusiveType?.drawableRes ?: 0)

        // Glide shows the placeholder while loading. CenterCrop runs before RoundedCorners so the
        // corners are cut from the cropped bitmap. Loading into the same ImageView again on rebind
        // replaces the earlier request for that view.
        Glide.with(itemView).load(info?.imageUrl).apply(
            RequestOptions().placeholder(placeholder)
                .transform(CenterCrop(), RoundedCorners(dpi(8)))
        ).into(binding.imageViewCover)

        // The listener is set again on each bind, so it captures the info of the current item
        // only. A null id or name is passed on as an empty string.
        binding.root.setOnClickListener {
            ActivityNavigate.instance.onOpenComicStoryDetailActivity(
                getContext(),
                info?.id?.toString() ?: "",
                info?.name ?: "",
                source = AmplitudeTrackingController.EventSource.USER_PROFILE
            )
        }
    }
}
