/*
 * Binds a ranking widget made of a title, a ViewPager2 of tab pages backed by
 * CatalogEbookRankingTabAdapter, and a TabLayout kept in step with the pager. On each bind the
 * previous tab mediator and page callback are removed before new ones are attached, so a rebound
 * holder never runs two of either. The page callback shows the show-more controls only for tabs
 * with a non-blank link. A header click logs a see-all event and opens the current tab's link.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetRankingViewPagerBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

internal class CatalogEbookWidgetRankingViewHolder(private val binding: VhEbookWidgetRankingViewPagerBinding) :
    CatalogWidgetViewHolder(
        binding.root
    ) {
    private val tabAdapter = CatalogEbookRankingTabAdapter()

    private var tabLayoutMediator: TabLayoutMediator? = null

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        // The pager adapter is set once per holder. Binds only submit new tab lists to it.
        binding.viewPager.adapter = tabAdapter
    }

    override fun bind(data: CategoryWidgetModel) {
        binding.textViewTitle.text = data.displayName

        tabAdapter.submitList(data.tabs)


        // Detaching first stops the old mediator from still driving the tabs for a previous model.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            try {
                val adapter = binding.viewPager.adapter
                if (adapter is CatalogEbookRankingTabAdapter) {
                    tab.text = adapter.currentList[position].title
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.also { it.attach() }


        // The callback captures data, so the old one must be unregistered or it would keep reading
        // the tabs of an earlier model.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, with tabs [linked, blank], selecting page 1 hides the text and the
                // arrow, and selecting page 0 shows them again.
                val hasLinkUrl = !data.tabs?.get(position)?.linkUrl.isNullOrBlank()
                if (hasLinkUrl) {
                    binding.textViewShowMore.visible()
                    binding.imageViewArrowRight.visible()
                } else {
                    binding.textViewShowMore.gone()
                    binding.imageViewArrowRight.gone()
                }
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }



        binding.layoutHeader.setOnClickListener {
            binding.viewPager.currentItem.let { position ->
                val hasLinkUrl = !data.tabs?.getOrNull(position)?.linkUrl.isNullOrBlank()
                if (hasLinkUrl) {
                    GATrackingController.instant.tagEventAnalytics(
                        it.context,
                        GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                        data.widgetTypeId.toString()
                    )
                    ActivityNavigate.instance.onOpenActivityByScheme(
                        itemView.context,
                        data.tabs?.get(position)?.linkUrl,
                        data.tabs?.get(position)?.title
                    )
                }
            }
        }
    }
}
