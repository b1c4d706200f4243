/*
 * Binds one owned frame or badge to a grid cell, showing its picture, its name and whether it is
 * selected, and reports taps back through a callback with the cell's adapter position. Pictures
 * load through Glide with a spinning placeholder. A blank URL or a failed load both end on the
 * same not-selected drawable.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.databinding.VhEditProfileFrameItemBinding
import com.melnevex.tunwalai.android.noveltap.utils.dp

class EditProfileFrameViewHolder(
    private val binding: VhEditProfileFrameItemBinding,
    private val selectCallback: (Int, OwnedProfileFrameModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private var itemId: Long? = null

    fun bind(item: OwnedProfileFrameModel, selected: Boolean) {
        itemId = item.id
        // A new spinner is built and started on every bind, so recycled cells never share one;
        // Glide shows it only while the request is still pending.
        CircularProgressDrawable(itemView.context).apply {
            setStrokeWidth(2.dp)
            centerRadius = 24.dp
            colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(itemView.context, R.color.colorGray600),
                PorterDuff.Mode.SRC_ATOP
            )
            start()
        }.let { loadingIcon ->
            if (item.imageUrl.isBlank()) {
                // A blank URL skips Glide entirely and sets the fallback drawable directly.
                binding.imageViewItem.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.image_profile_frame_not_selected)
            } else {
                Glide.with(itemView).load(item.imageUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(loadingIcon)
                            .error(com.melnevex.tunwalai.android.dev.ezy.R.drawable.image_profile_frame_not_selected)
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imageViewItem)
            }
        }
        binding.imageViewItem.isSelected = selected
        binding.textViewItem.text = item.name
        // The position is read when the tap happens, not at bind time, so it follows any moves
        // since binding; it is RecyclerView.NO_POSITION (-1) if the cell has been removed.
        binding.root.setOnClickListener { selectCallback.invoke(absoluteAdapterPosition, item) }
    }
}
