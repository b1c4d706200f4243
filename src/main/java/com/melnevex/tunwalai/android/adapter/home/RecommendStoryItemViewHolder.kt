/*
 * Binds one recommended story into a home-screen row: the cover image is loaded through Glide, the
 * text fields come from the model, and taps go either to the story detail screen or to a
 * caller-supplied add-to-library callback. All of this happens in setInfo, which resets every view
 * and listener for each item it is given.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.databinding.VhRecommendHomeBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart

class RecommendStoryItemViewHolder(val binding: VhRecommendHomeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setInfo(
        mChapterModel: RecommendationModel,
        function: ((RecommendationModel) -> Unit)?
    ) {

        if (itemView.context != null) {
            Glide.with(itemView.context).load(mChapterModel.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(binding.imageViewWidget)
        }

        binding.textViewWidgetTitle.text = mChapterModel.name
        // Null category and writer fall back to empty text, so a recycled row never keeps the
        // previous story's values.
        binding.textViewWidgetCatagory.text = mChapterModel.categoryName ?: ""
        binding.textViewWidgetDesc.text = mChapterModel.writer?.displayName ?: ""

        // setOnClickListener replaces any earlier listener, so a recycled holder always opens the
        // story it was last bound to. The detail screen is opened with source HOME and the
        // JUSTFORYOU recommend value.
        itemView.setOnClickListener {
            if (itemView.context != null) {
                ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                    itemView.context,
                    mChapterModel.id.toString(),
                    mChapterModel.name,
                    null,
                    false,
                    false,
                    null,
                    AmplitudeTrackingController.EventSource.HOME,
                    AmplitudeTrackingController.Recommend.JUSTFORYOU.value
                )
            }
        }
        binding.textViewChapterCount.text = Util.getCoolFormat(mChapterModel.totalStoryNumChapter?.toDouble()) ?: ""
        binding.imageViewEndStat.visibility = if (mChapterModel.isEnd) View.VISIBLE else View.GONE

        // With a null callback, the tap does nothing.
        binding.tvAddToLib.setOnClickListener {
            function?.invoke(mChapterModel)
        }

        // The badge is hidden only for NoneExclusive, and the next line sets resource 0 when
        // exclusiveType is null.
        binding.badgeExclusive.isVisible = mChapterModel.exclusiveType != ExclusiveType.NoneExclusive
        binding.badgeExclusive.setImageResource(mChapterModel.exclusiveType?.drawableRes ?: 0)
        binding.textViewWidgetTitle.drawableStart(mChapterModel.contentTypeDrawableRes)
        binding.textViewWidgetDesc.drawableStart(mChapterModel.goldMedalDrawableRes)
    }
}
