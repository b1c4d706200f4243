/*
 * Binds one writer entry from a CategorySubWidgetModel to a list row: the profile image with its
 * frame and badge, the name, the view count, and a row click that opens the entry's link URL.
 * setInfo keeps the model in a field before writing the views.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhGoldenCoinWriterBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class GoldenCoinWriterItemViewHolder(val binding: VhGoldenCoinWriterBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var mCategorySubWidgetModel: CategorySubWidgetModel? = null

    fun setInfo(categorySubWidgetModel: CategorySubWidgetModel) {
        mCategorySubWidgetModel = categorySubWidgetModel

        binding.profileView.setImageUrl(categorySubWidgetModel.imageUrl)
        binding.profileView.setFrameUrl(mCategorySubWidgetModel?.profileAssets?.profileFrameUrl)
        binding.profileView.setBadgeUrl(mCategorySubWidgetModel?.profileAssets?.profileBadgeUrl)

        // The name and count are written only when present, so otherwise these views keep whatever
        // text they held before this call.
        if (mCategorySubWidgetModel?.name.isNullOrEmpty().not()) {
            binding.textViewWriterName.text = mCategorySubWidgetModel?.name
        }

        if (mCategorySubWidgetModel?.viewCount != null) {
            binding.textViewWriterPoint.text = mCategorySubWidgetModel?.viewCount.toString()
        }

        // The listener reads the parameter, not the field, so a click uses the model passed to
        // this setInfo call.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context, categorySubWidgetModel.linkUrl, categorySubWidgetModel.name
            )
        }
    }
}
