/*
 * Shows one banner image in a list cell and decides on tap where to go. bind loads the image with
 * Glide and installs a click listener that captures the same model. With no link, a tap opens a
 * dialog activity listing the model's image URLs; otherwise the link goes to ActivityNavigate.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.activity.PopupBannerImageUrlActivityDialog
import com.melnevex.tunwalai.android.databinding.VhPopupBannerListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class WidgetPopupBannerListViewHolder(val binding: VhPopupBannerListBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(data: CategorySubWidgetModel?){
        // The placeholder shows until the image arrives, and RESOURCE caches the decoded result on
        // disk rather than the source bytes.
        Glide.with(itemView)
            .load(data?.imageUrl)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.placeholder_banner_widget)
            ).into(binding.imageViewBanner)

        itemView.setOnClickListener {
            // A null model and an empty link both count as having no link.
            if (data?.linkUrl.isNullOrEmpty()){
                val dialogPopupBanner = Intent(itemView.context, PopupBannerImageUrlActivityDialog::class.java)
                // A null URL list becomes an empty list, so the dialog always receives this extra.
                dialogPopupBanner.putExtra("bannerUrlList", ArrayList(data?.imageUrls ?: arrayListOf()))
                itemView.context.startActivity(dialogPopupBanner)
            }else{
                ActivityNavigate.getInstance()
                    .onOpenActivityByScheme(itemView.context, data?.linkUrl, "")
            }
        }
    }
}
