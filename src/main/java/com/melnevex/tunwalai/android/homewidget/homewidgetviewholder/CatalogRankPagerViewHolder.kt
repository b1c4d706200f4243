/*
 * Binds a ranking widget that pages through tabs: the tab list feeds a pager adapter, and a
 * TabLayoutMediator links the pager to the tab strip and labels each tab with its title. Bind also
 * sets the title, the see-all and arrow visibility and the tooltip subtitle. It installs click
 * handlers that read the pager's current page at tap time, so the link followed and the tracked
 * section name match the tab the user is on. getAmplitudeBundle builds that tracking data from the
 * model plus the selected tab.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.NewRankTabsModel
import com.melnevex.tunwalai.android.activity.WriterTopProfitActivity
import com.melnevex.tunwalai.android.databinding.VhWidgetRankViewPagerBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import it.sephiroth.android.library.tooltip.Tooltip

class CatalogRankPagerViewHolder(val binding: VhWidgetRankViewPagerBinding) :
        CatalogWidgetViewHolder(binding.root) {

    /**
     * Holds the last tooltip shown so a later tap can hide it before a new one appears; only one
     * is kept at a time.
     */
    var currentTooltip: Tooltip.TooltipView? = null
    val catalogRankingTabAdapter = CatalogRankingTabAdapter()
    /**
     * Kept so the previous mediator can be detached before a new one is attached on rebind.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    init {
        binding.viewPagerNewRank.adapter = catalogRankingTabAdapter
    }

    override fun bind(model: CategoryWidgetModel) {
        val tabs = model.tabs

        catalogRankingTabAdapter.submitList(model.tabs)
        // Detaching first stops the old mediator from still driving the tab strip for a model that
        // is no longer bound.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayoutNewRank, binding.viewPagerNewRank) { tab, position ->
            try {
                // Titles are read from the adapter's current list; an index outside it or an item
                // of another type throws, and the exception is only printed, leaving that tab
                // without text.
                val adapter = binding.viewPagerNewRank.adapter
                if (adapter is CatalogRankingTabAdapter) {
                    tab.text = (adapter.currentList[position] as NewRankTabsModel).title
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }.apply { attach() }
        // A single untitled tab hides the strip, e.g. one tab with title "" gives GONE while two
        // tabs show it; when tabs is null the visibility from the previous bind is left as it was.
        tabs?.apply {
            if (size == 1 && first().title.isNullOrEmpty()) {
                binding.tabLayoutNewRank.visibility = View.GONE
            }
            else {
                binding.tabLayoutNewRank.visibility = View.VISIBLE
            }
        }

        binding.textViewWidgetCatalogTitle.text = model.displayName

        // Only the first tab's link decides whether the see-all text and arrow show, whatever page
        // is selected.
        if (tabs?.firstOrNull()?.linkUrl.isNullOrEmpty()) {
            binding.textViewSeeAll.gone()
            binding.imageViewArrowRight.gone()
        }
        else {
            binding.textViewSeeAll.visible()
            binding.imageViewArrowRight.visible()
        }

        // The subtitle shows whenever tooltip text exists, even an empty string, since only null
        // hides it.
        if (model.tooltipText == null) {
            binding.textViewWidgetCatalogSubTi.visibility = View.GONE
        }
        else {
            binding.textViewWidgetCatalogSubTi.visibility = View.VISIBLE
        }
        binding.textViewWidgetCatalogSubTi.setOnClickListener {
            // Hides and forgets any open tooltip so repeated taps do not stack tooltips.
            currentTooltip?.let {
                it?.hide()
                currentTooltip = null
            }
            // The tooltip sits above the subtitle and closes on a touch anywhere, consuming that
            // touch; 10000 is passed as the close timeout.
            val view = Tooltip.make(
                itemView.context,
                Tooltip.Builder().withStyleId(R.style.ToolTipViewStyleCustom).text(model.tooltipText)
                    .anchor(binding.textViewWidgetCatalogSubTi, Tooltip.Gravity.TOP)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 10000)
            )
            currentTooltip = view
            view?.show()
        }
        binding.textViewWidgetCatalogSeeAll.setOnClickListener {
            GATrackingController.getInstant().tagEventAnalytics(it.context,
                GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName,
                model.widgetTypeId.toString()
            )
            // A widget-level link takes priority; only when it is empty does the link of the
            // currently shown tab decide where to go.
            if (!TextUtils.isEmpty(model.getLinkUrl("TUNWALAI_222",
                    AppConfig.getInstance().getMelnevexId())
                )
            ) {
                ActivityNavigate.getInstance().onOpenActivityByScheme(itemView.context,
                    model.getLinkUrl(
                        "TUNWALAI_222",
                        AppConfig.getInstance().getMelnevexId()
                    ),
                    model.displayName ?: "", null, null, getAmplitudeBundle(model))
            }
            else {
                // Author ranking links open the top-profit writer screen
                if (tabs?.getOrNull(binding.viewPagerNewRank.currentItem)?.linkUrl?.contains("author") == true) {
                    // The current page index is read again at each use; for a link carrying
                    // title=Top as a query parameter, the screen gets Title "Top" and Url set to
                    // the whole link, while a link without that parameter passes a null Title.
                    val uri = Uri.parse(tabs[binding.viewPagerNewRank.currentItem].linkUrl)
                    val title = uri.getQueryParameter("title")
                    val intent = Intent(itemView.context, WriterTopProfitActivity::class.java)
                    intent.putExtra("Title", title)
                    intent.putExtra("Url", tabs[binding.viewPagerNewRank.currentItem].linkUrl)
                    itemView.context.startActivity(intent)
                }
                else {
                    // Any other tab link, or an empty string when the current page has no tab,
                    // goes to scheme navigation with the same tracking bundle.
                    ActivityNavigate.getInstance().onOpenActivityByScheme(itemView.context,
                        tabs?.getOrNull(binding.viewPagerNewRank.currentItem)?.linkUrl ?: "",
                        model.displayName ?: "", null, null, getAmplitudeBundle(model))
                }
            }
        }
    }

    /**
     * Builds tracking data whose section name list starts with the display name (or "") and gains
     * the selected tab's title only when the model has more than one tab; e.g. three tabs with the
     * second selected give [name, tabs[1].title], while a single tab gives [name]. The sequence is
     * read from the model on each call.
     */
    fun getAmplitudeBundle(model: CategoryWidgetModel): AmplitudeBundle {
        return AmplitudeBundle(
            AmplitudeTrackingController.EventSource.SECTION, null, AmplitudeViewStoryDetailBundle(
                sectionSequence = model.getSequence(),
                sectionName = mutableListOf<String>(model.displayName ?: "").apply {
                    val tabIndex = model.tabs?.size ?: 0

                    if (tabIndex > 1) {
                        model.tabs?.get(binding.tabLayoutNewRank.selectedTabPosition)?.title?.let {
                            add(it)
                        }
                    }
                }
            )
        )
    }
}
