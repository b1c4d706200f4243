/*
 * Shows a horizontal row of sub-widget models as cards with a cover image, title, group, author
 * text, optional synopsis and badges. The list is held by ListAdapter with
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK, so submitted lists are diffed. Binding a position first sends
 * its third-party and own impression URLs, then fills the card. Tapping a card opens its linkUrl
 * through ActivityNavigate, with the cover as shared element and a HOME bundle carrying the values
 * from setSequence, then sends the click URL.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.ItemSynopHorizontalBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart

class SynopHorizontalItemAdapter :
    ListAdapter<CategorySubWidgetModel, SynopHorizontalItemAdapter.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    var mSequence: Int = 0
    var mSequenceName: List<String> = listOf()

    /**
     * Can be called before or after cards are bound, because the click lambda reads mSequence and
     * mSequenceName from the adapter at tap time. A later call therefore changes what already
     * visible cards report.
     */
    fun setSequence(mSequence: Int, nameList: List<String>) {
        this.mSequence = mSequence
        mSequenceName = nameList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSynopHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Tracking requests go out on every bind, so a card scrolled off and back, or rebound after a
     * list change, sends its impression URLs again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (currentList.size > 0) {
            val item = getItem(position)
            item.thirdPartyImpressionUrl?.also {
                TrackerThirdPartyAPI.getSendData(it)
            }
            item.impressionUrl?.also {
                TrackerThirdPartyAPI.getSendData(it)
            }
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int = currentList.size

    inner class ViewHolder(val binding: ItemSynopHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CategorySubWidgetModel) {
            Glide.with(itemView.context)
                .load(model.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewWidget)
            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.description
            // An empty or null synopsis hides the text view. Null also skips the text update
            // below, so a recycled card keeps the old text, but it stays hidden.
            binding.textViewWidgetDesc.visibility = if (model.synopsis?.isNotEmpty() == true) View.VISIBLE else View.GONE
            model.synopsis?.also {
                binding.textViewWidgetDesc.text = it
            }

            // The title doubles as the shared-element transition name for the cover, matching the
            // imageViewWidget passed to navigation on click.
            ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
            binding.imageViewEndStat.visibility = if (model.isEnd) View.VISIBLE else View.GONE
            // Only NoneExclusive hides the badge; a null exclusiveType keeps it visible and falls
            // back to resource id 0.
            binding.badgeExclusive.visibility = if (model.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
            binding.textViewWidgetTitle.drawableStart(model.getContentTypeDrawableRes())
            binding.textViewWidgetAuthor.drawableStart(model.getGoldMedalDrawableRes())

            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.linkUrl,
                    model.name,
                    binding.imageViewWidget,
                    AmplitudeTrackingController.EventSource.HOME,
                    AmplitudeBundle(
                        AmplitudeTrackingController.EventSource.HOME, null,
                        AmplitudeViewStoryDetailBundle(mSequence, mSequenceName)
                    )
                )
                model.clickUrl?.also {
                    TrackerThirdPartyAPI.getSendData(it)
                }
            }
        }
    }
}
