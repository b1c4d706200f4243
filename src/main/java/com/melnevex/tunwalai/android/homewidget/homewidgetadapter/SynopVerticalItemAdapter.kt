/*
 * Shows home-widget story items as a vertical list capped at three rows, with a cover image,
 * title, group, description, optional synopsis, and end and exclusive markers, but no rating or
 * counts. ListAdapter diffs submitted lists with the shared category-sub-widget callback.
 * setSequence stores the section position and names, and a row's click listener reads them only
 * when the row is tapped. Binding first sends the item's impression URLs, and then the ViewHolder
 * fills the views and installs a listener that navigates by the item's link and reports its click
 * URL.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.ItemSynopVerticalBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart

class SynopVerticalItemAdapter :
    ListAdapter<CategorySubWidgetModel, SynopVerticalItemAdapter.ViewHolder>(
        CATEGORY_SUB_WIDGET_DIFF_CALLBACK
    ) {
    /**
     * Section position for click tracking; 0 until setSequence runs.
     */
    private var mSequence: Int = 0
    /**
     * Section names for click tracking; empty until setSequence runs.
     */
    private var mSequenceName: List<String> = emptyList()

    /**
     * Rows already on screen are not rebound here, yet their next click uses these values because
     * the listener reads the fields and holds no copy.
     */
    fun setSequence(mSequence: Int, nameList: List<String>) {
        this.mSequence = mSequence
        mSequenceName = nameList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSynopVerticalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows beyond the submitted items are skipped so getItem is never called out of range.
        if (position >= currentList.size) return

        val model = getItem(position)
        // Sent again each time the row is bound, e.g. after scrolling back or a list update; a
        // null URL sends nothing.
        model.thirdPartyImpressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }
        model.impressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }
        holder.bind(model)
    }

    override fun getItemCount(): Int {
        // At most three rows; items past index 2 are never shown.
        return minOf(currentList.size, 3)
    }

    inner class ViewHolder(val binding: ItemSynopVerticalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CategorySubWidgetModel) {
            Glide.with(itemView.context)
                .load(model.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewWidget)
            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.description
            // The synopsis is visible only when non-empty; for a null synopsis the old text is
            // left in place but hidden.
            binding.textViewWidgetDesc.isVisible = model.synopsis.isNullOrEmpty().not()

            model.synopsis?.let {
                binding.textViewWidgetDesc.text = it
            }
            // Ties the cover image to the item name as its transition name; the same view is
            // handed to onOpenActivityByScheme.
            ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
            binding.imageViewEndStat.isVisible = model.isEnd

            binding.badgeExclusive.isVisible = model.exclusiveType != ExclusiveType.NoneExclusive
            // When exclusiveType is null, resource id 0 is passed.
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)

            binding.textViewWidgetTitle.drawableStart(model.getContentTypeDrawableRes())
            binding.textViewWidgetAuthor.drawableStart(model.getGoldMedalDrawableRes())

            // Navigation with the HOME source and the section bundle happens first, and the click
            // URL, if any, is sent afterwards.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.linkUrl,
                    model.name,
                    binding.imageViewWidget,
                    AmplitudeTrackingController.EventSource.HOME,
                    AmplitudeBundle(
                        AmplitudeTrackingController.EventSource.HOME,
                        null,
                        AmplitudeViewStoryDetailBundle(
                            sectionSequence = mSequence,
                            sectionName = mSequenceName
                        )
                    )
                )
                model.clickUrl?.let {
                    TrackerThirdPartyAPI.getSendData(it)
                }
            }
        }
    }
}
