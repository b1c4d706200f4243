/*
 * Renders a home-screen bookmark row with a title, a horizontal list of bookmarked items and a
 * see-all link. The adapter and layout manager are attached once, at construction, so each bind
 * only updates the title, the click handler and the list data of the recycled row. Tapping see-all
 * logs an analytics event and then brings MainActivity forward with the history deep link in an
 * extra.
 */
package com.melnevex.tunwalai.android.flow.home

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetBookmarkBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.tracking.GATrackingController

class HomeWidgetBookmarkViewHolder constructor(private val binding: VhHomeWidgetBookmarkBinding) :
    CatalogWidgetViewHolder(binding.root) {

    /**
     * Built on first access, which happens in init, so each holder keeps one adapter for its whole
     * lifetime.
     */
    private val homeBookmarkItemAdapter: HomeBookmarkItemAdapter by lazy {
        HomeBookmarkItemAdapter()
    }

    init {
        binding.recyclerViewReadCont.run {
            layoutManager =
                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = homeBookmarkItemAdapter
            // With no item animator, the data swapped in on rebind appears without change
            // animations.
            itemAnimator = null
        }
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.textViewBookmarkTitle.text = model.displayName
        binding.textViewBookmarkSeeAll.setOnClickListener {
            GATrackingController.instant.tagEventAnalytics(
                context = getContext(),
                categoryName = GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName,
                actionName = "0"
            )
            val i = Intent(getContext(), MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the back stack, closing
            // anything above it, instead of starting a new copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val url = "tunwalai://history"
            i.putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", url)
            getContext().startActivity(i)
        }
        // The adapter is reused across binds, so this replaces the items shown for the previous
        // model.
        homeBookmarkItemAdapter.submitData(model.bookmarkItems)
    }
}
