/*
 * Fills one recommended story card: cover image via Glide, title, optional writer name, exclusive
 * badge, content-type icon and end marker. Tapping the card calls the listener's onAutoOff, then
 * opens the story detail screen with the tracking extra as the recommendation source. Tapping the
 * add-to-library label goes through switchDisplayBtn, which forwards the model and extra to the
 * listener's onAddToLib.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.databinding.VhRecommendStoryListItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class RecommendStoryListViewHolder(val binding : VhRecommendStoryListItemBinding) : RecyclerView.ViewHolder(binding.root) {




    fun bind(model: StoryRecommendationModel?, extra: String?, listener : ReaderRecommendAdapter.onAddToLibListener?, showWriterName: Boolean)  {

        // A null model gives a null exclusiveType, which is unequal to NoneExclusive, so the badge
        // is shown with image resource 0.
        binding.badgeExclusive.visibility = if (model?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(model?.exclusiveType?.drawableRes ?: 0)
        // Without a model, the content-type icon falls back to Novel.
        val displayContentType = model?.getTDisplayContentType() ?: DisplayContentType.Novel
        binding.imageViewContentType.setImageResource(displayContentType.drawableRes)
        binding.textViewDisplayName.visibility = if (showWriterName) View.VISIBLE else View.GONE
        binding.textViewTitle.setSpanString(model?.name ?: "");
        binding.textViewDisplayName.text = model?.writer?.displayName
        binding.imageViewEnd.visibility = if (model?.isEnd == true) View.VISIBLE else View.GONE
        // Glide is tied to itemView and shows the placeholder until the cover loads.
        Glide.with(itemView)
                .load(model?.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder)).into(binding.imageViewCover)

        itemView.setOnClickListener {
            listener?.onAutoOff()
            // The story id is sent as a string, empty when absent, with the fixed request code 888
            // and the novel-detail event source.
            ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                    itemView.context, model?.id?.toString() ?: "",
                    model?.name ?: "",
                    requestCode = 888,
                    source = AmplitudeTrackingController.EventSource.NOVEL_DETAIL,
                    eventRecommend = extra)
        }
        binding.tvAddToLib.setOnClickListener {
            switchDisplayBtn(model, true, listener, extra)
        }
    }

    /**
     * Forwards only when isAdded is true and a listener exists; the data may be null and is passed
     * on as it is.
     */
    @SuppressLint("ResourceAsColor")
    fun switchDisplayBtn(data: StoryRecommendationModel?, isAdded: Boolean, listener: ReaderRecommendAdapter.onAddToLibListener?, extra: String?) {
        if (isAdded && listener != null)
            listener.onAddToLib(data, extra)
    }
}
