/*
 * Shows a blog widget row: a title, a list of blog items and a see-all link. The adapter and
 * layout are set up once in init, and each bind hands the model's items to the adapter through
 * submitList. The see-all text is shown only when the model yields a non-blank link URL. A click
 * on the surrounding frame logs an analytics event and then opens the blog see-all screen.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.WidgetBlogContentAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetBlogBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogBlogViewHolder(val binding: VhCategoryWidgetBlogBinding) : CatalogWidgetViewHolder(binding.root) {
    val widgetBlogContentAdapter = WidgetBlogContentAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        binding.recyclerView.adapter = widgetBlogContentAdapter
        // With nested scrolling off, the inner list leaves scrolling to the outer list it sits in.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.textViewNews.text = model.displayName
        // The URL is used only to decide visibility; the click handler below does not pass it on.
        val url = model.getLinkUrl("TUNWALAI_222", AppConfig.getInstance().melnevexNumbericIdOrDeviceId)
        if(url.isNullOrBlank()){
            binding.textViewVhBlogSeeAll.visibility = View.GONE
        }else{
            binding.textViewVhBlogSeeAll.visibility = View.VISIBLE
        }
        widgetBlogContentAdapter.submitList(model.items)
        // The listener is on the frame, but only the text view's visibility follows the URL, so
        // the frame is clickable in both cases.
        binding.frameVhBlogSeeAll.setOnClickListener {
            // The event label is the model's widget type id turned into text.
            GATrackingController.instant.tagEventAnalytics(it.context, GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName, "${model.widgetTypeId}")
            ActivityNavigate.instance.onOpenBlogSeeAllActivity(itemView.context)
        }

    }

}
