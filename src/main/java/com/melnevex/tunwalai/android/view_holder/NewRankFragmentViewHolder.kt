/*
 * Binds one ranked story row. A type code decides which counter block and position label appear,
 * and the model fills the title, description, group, cover, badges and icons. A row click opens
 * the model's link through ActivityNavigate. The holder keeps the last type and model in mutable
 * fields, and the click handler reads the model field only when tapped, so each setInfo call
 * replaces what a later tap opens.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.databinding.VhNewRankBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableStart

class NewRankFragmentViewHolder(val binding: VhNewRankBinding) : RecyclerView.ViewHolder(binding.root) {

    var mType = 0
    var mCategorySubWidgetModel: CategorySubWidgetModel? = null

    /**
     * Type 1 shows the coin block and hides the view block. Any other type shows the view block,
     * which is hidden again further down when viewCount is zero or negative. The title text is
     * replaced only when name is non-empty; otherwise the earlier text stays.
     */
    fun setInfo(mType:Int, mCategorySubWidgetModel: CategorySubWidgetModel?, position:Int, source: AmplitudeTrackingController.EventSource? = null, storyId: Int = 0, sequenceName: List<String> = emptyList() ){
        this.mType = mType
        this.mCategorySubWidgetModel = mCategorySubWidgetModel

        if(mType == 1){
            binding.llViewCount.visibility = View.GONE
            binding.llCoinCount.visibility = View.VISIBLE

            // A null coinCount leaves the coin text unchanged while the coin block is still shown.
            mCategorySubWidgetModel?.coinCount?.let {

                binding.textViewNewRankCoinCount.text = Util.getCoolFormat(it.toDouble()).toString()
            }
        }
        else{
            binding.llViewCount.visibility = View.VISIBLE
            binding.llCoinCount.visibility = View.GONE
        }


        if (mCategorySubWidgetModel?.isEnd == true) {
            binding.imageViewEndStat.visibility = View.VISIBLE

        }
        else {
            binding.imageViewEndStat.visibility = View.GONE
        }

        // A null linkUrl or name is passed as an empty string. The source, storyId and
        // sequenceName from this call go into the tracking bundle as the section sequence and
        // section name.
        binding.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(itemView.context, this.mCategorySubWidgetModel?.linkUrl
                    ?: "", this.mCategorySubWidgetModel?.name
                    ?: "", null, source, AmplitudeBundle(source, null,
                    viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                            sectionSequence = storyId,
                            sectionName = sequenceName)
            ))
        }

        if(mType == 3){
            binding.textViewPosition.visibility = View.GONE
        }
        else{
            binding.textViewPosition.visibility = View.VISIBLE
        }
        // Position is zero-based, so index 0 shows "1". The text is set even when type 3 hides the
        // label.
        binding.textViewPosition.text = (position + 1).toString()

        // bind the cover
        Glide.with(itemView.context)
                .load(mCategorySubWidgetModel?.imageUrl)
                .apply(RequestOptions().override(150, 150).placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewNewRankBook)

        if (!mCategorySubWidgetModel?.name.isNullOrEmpty()) {
            binding.textViewNewRankTitle.text = mCategorySubWidgetModel?.name
        }
        if (!mCategorySubWidgetModel?.description.isNullOrEmpty()) {
            binding.textViewNewRankDesc.text = mCategorySubWidgetModel?.description
            binding.textViewNewRankDesc.visibility = View.VISIBLE

        } else {
            binding.textViewNewRankDesc.visibility = View.GONE

        }
        mCategorySubWidgetModel?.viewCount?.let {

            if (it <= 0) {
                binding.llViewCount.visibility = View.GONE

            } else {
                binding.textViewNewRankViewCount.text = Util.getCoolFormat(it.toDouble()).toString()
            }
        }

        if (!mCategorySubWidgetModel?.groupDesc.isNullOrEmpty()) {
            binding.textViewNewCatagory.text = mCategorySubWidgetModel?.groupDesc
            binding.textViewNewCatagory.visibility = View.VISIBLE

        } else {
            binding.textViewNewCatagory.visibility = View.GONE

        }
        // A null model or a null exclusiveType is not equal to NoneExclusive, so the badge becomes
        // visible and its image falls back to resource 0.
        binding.badgeExclusive.visibility = if (mCategorySubWidgetModel?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(mCategorySubWidgetModel?.exclusiveType?.drawableRes ?: 0)


        // The content type icon falls back to the novel icon when the model is null or gives no
        // resource, while the description's medal icon falls back to 0.
        binding.textViewNewRankTitle.drawableStart(mCategorySubWidgetModel?.getContentTypeDrawableRes()
                ?: R.drawable.ic_type_novel)
        binding.textViewNewRankDesc.drawableStart(mCategorySubWidgetModel?.getGoldMedalDrawableRes() ?: 0)

    }
}
