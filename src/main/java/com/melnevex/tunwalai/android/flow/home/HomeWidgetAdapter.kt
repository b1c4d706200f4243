/*
 * Drives a RecyclerView of home-screen widgets built from a list of CategoryWidgetModel. Each
 * item's widgetTypeId is used directly as its view type, and onCreateViewHolder turns that number
 * into a concrete holder with its own inflated layout; numbers with no mapping get an
 * unknown-widget holder. As a ListAdapter, it receives new lists through submitList and uses the
 * DiffUtil callback below to work out which rows changed. The recycled view pool, the two click
 * callbacks and the fragment manager are handed to holders only when a holder is constructed, so
 * they must be assigned before the first layout. Binding, impression tracking and recycle cleanup
 * reach only holders that are CatalogWidgetViewHolder.
 */
package com.melnevex.tunwalai.android.flow.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.tunwalai.android.databinding.CatalogEbookExclusiveWidgetListBinding
import com.melnevex.tunwalai.android.databinding.CatalogEbookLeadTimeWidgetListBinding
import com.melnevex.tunwalai.android.databinding.CatalogExclusiveWidgetListBinding
import com.melnevex.tunwalai.android.databinding.CatalogGalleryContentBinding
import com.melnevex.tunwalai.android.databinding.CatalogGalleryEbookContentBinding
import com.melnevex.tunwalai.android.databinding.CatalogLeadTimeWidgetListBinding
import com.melnevex.tunwalai.android.databinding.EbookSyHorizontalContentBinding
import com.melnevex.tunwalai.android.databinding.EbookSyIndicatorHorizontalContentBinding
import com.melnevex.tunwalai.android.databinding.EbookSyIndicatorVerticalContentBinding
import com.melnevex.tunwalai.android.databinding.EbookSyVerticalContentBinding
import com.melnevex.tunwalai.android.databinding.SyHorizontalContentBinding
import com.melnevex.tunwalai.android.databinding.SyVerticalContentBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsAppodealBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsNativeBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetBlogBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetCombineListCatalogBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetManualBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetRankNovelGoldCoinBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetTunlistBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetWriterGoldCoinBinding
import com.melnevex.tunwalai.android.databinding.VhContactTunyaBinding
import com.melnevex.tunwalai.android.databinding.VhEbookIndicatorWidgetListBinding
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetLastReadBinding
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetListBinding
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetRankingViewPagerBinding
import com.melnevex.tunwalai.android.databinding.VhHomeHorTabsBinding
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetBookmarkBinding
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetLastReadBinding
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetRecommendBinding
import com.melnevex.tunwalai.android.databinding.VhPopupBannerBinding
import com.melnevex.tunwalai.android.databinding.VhUnknownWidgetBinding
import com.melnevex.tunwalai.android.databinding.VhWidgetRankViewPagerBinding
import com.melnevex.tunwalai.android.flow.home.bookmark.HomeEbookWidgetBookmarkViewHolder
import com.melnevex.tunwalai.android.flow.home.bookmark.HomeStoryWidgetBookmarkViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogTunlistAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogAdsAppOdelViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogAdsNativeViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogBlogViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogCombineListViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogContactTunyaViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookExclusiveViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookGalleryViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookIndicatorListViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookLeadTimeViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookListViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookWidgetRankingViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogExclusiveViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogGalleryViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogHorizontalTabViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogIndicatorViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogLastReadViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogLeadTimeViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogManualViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogPopupBannerViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankCoinViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankNovelGoldViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankPagerViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRecommendViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogStoryViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogTunlistViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogUnknownViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetWriterGoldViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.EbookSyHorizontalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.EbookSyIndicatorHorizontalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.EbookSyIndicatorVerticalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.EbookSyVerticalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyHorizontalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyIndicatorHorizontalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyIndicatorVerticalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyVerticalViewHolder
import com.melnevex.tunwalai.android.kotlin.getInflater

class HomeWidgetAdapter(@JvmField val fragmentManager: FragmentManager) :
    ListAdapter<CategoryWidgetModel, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<CategoryWidgetModel>() {
        /**
         * Row identity is decided by displayName alone. Two widgets with the same displayName
         * count as the same row, so DiffUtil can pair the wrong rows and show moves or changes
         * instead of inserts. A widget that keeps its type but gets a new displayName is redrawn
         * as a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: CategoryWidgetModel,
            newItem: CategoryWidgetModel
        ): Boolean =
            oldItem.displayName == newItem.displayName

        /**
         * Only runs for pairs that areItemsTheSame has already matched. It uses the model's
         * equals, so any difference that equals detects causes a rebind, and the rebind fires
         * trackImpressionUrl again.
         */
        override fun areContentsTheSame(
            oldItem: CategoryWidgetModel,
            newItem: CategoryWidgetModel
        ): Boolean =
            oldItem == newItem
    }) {

    // Handed to the nested-list holders (types 4, 23, 24 to 27, 30, 31 and 34 to 38) so their
    // inner lists can share one pool. It stays null unless a caller assigns it before holders are
    // created, and holders built earlier keep whatever value they received then. @JvmField also
    // means there is no generated setter, so Java code assigns the field directly.
    @JvmField
    var recycledViewPool: RecyclerView.RecycledViewPool? = null
    // Only passed to the recommendation holder (types 43 and 999) when it is created. @JvmField
    // stops Kotlin from generating a setter whose JVM signature would clash with
    // setOnAddToLibraryClickCallback below.
    @JvmField
    var onAddToLibraryClickCallback: ((RecommendationModel) -> Unit)? = null
    // Only passed to the Tunlist holder (type 22) when it is created. @JvmField prevents a
    // generated setter from clashing with the explicit setOnTunlistClickListener, which has the
    // same JVM signature.
    @JvmField
    var onTunlistClickListener: CatalogTunlistAdapter.OnClickListener? = null

    // The view type is the widget type id of the item
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Every branch inflates with attachToRoot = false. RecyclerView attaches holder views
        // itself, and attaching here would add the view to the parent twice.
        val inflater = parent.context.getInflater()
        return when (type) {
            // The type numbers are not in order, and several share one holder or one layout.
            // RecyclerView keeps a separate recycle bucket per view type, so a holder made for one
            // number is never rebound to an item with a different number, even when the layout is
            // the same.
            0 -> CatalogLastReadViewHolder(
                VhHomeWidgetLastReadBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            // Two type ids map to the same holder and layout. The holder receives the
            // add-to-library callback as it is at this moment, so a null here stays null in this
            // holder.
            43, 999 -> CatalogRecommendViewHolder(
                VhHomeWidgetRecommendBinding.inflate(inflater, parent, false),
                onAddToLibraryClickCallback
            )

            // Types 4, 6 and 23 all inflate the same list layout but wrap it in different holder
            // classes. Of these, only 4 and 23 also receive the shared pool.
            4 -> CatalogStoryViewHolder(
                VhCategoryWidgetListCatalogBinding.inflate(
                    inflater,
                    parent,
                    false
                ), recycledViewPool
            )

            2 -> CatalogManualViewHolder(
                VhCategoryWidgetManualBinding.inflate(inflater, parent, false)
            )

            // Uses the named argument binding and passes no pool. This is the only branch in the
            // when that uses a named argument.
            6 -> CatalogRankCoinViewHolder(
                binding = VhCategoryWidgetListCatalogBinding.inflate(inflater, parent, false)
            )
            3 -> CatalogBlogViewHolder(
                VhCategoryWidgetBlogBinding.inflate(inflater, parent, false)
            )

            5 -> CatalogCombineListViewHolder(
                VhCategoryWidgetCombineListCatalogBinding.inflate(inflater, parent, false)
            )

            30 -> CatalogExclusiveViewHolder(
                CatalogExclusiveWidgetListBinding.inflate(inflater, parent, false),
                recycledViewPool
            )

            31 -> CatalogLeadTimeViewHolder(
                CatalogLeadTimeWidgetListBinding.inflate(inflater, parent, false),
                recycledViewPool
            )

            // Ad holders get the fragment manager given to the constructor, unlike most branches,
            // which only receive a binding.
            9 -> CatalogAdsNativeViewHolder(
                VhCategoryAdsNativeBinding.inflate(inflater, parent, false),
                fragmentManager
            )

            10 -> CatalogWidgetWriterGoldViewHolder(
                VhCategoryWidgetWriterGoldCoinBinding.inflate(inflater, parent, false)
            )

            11 -> CatalogRankNovelGoldViewHolder(
                VhCategoryWidgetRankNovelGoldCoinBinding.inflate(inflater, parent, false)
            )

            12 -> CatalogRankPagerViewHolder(
                VhWidgetRankViewPagerBinding.inflate(inflater, parent, false)
            )

            40 -> CatalogEbookLeadTimeViewHolder(
                CatalogEbookLeadTimeWidgetListBinding.inflate(inflater, parent, false)
            )

            32 -> CatalogEbookListViewHolder(
                VhEbookWidgetListBinding.inflate(inflater, parent, false)
            )

            33 -> CatalogEbookIndicatorListViewHolder(
                VhEbookIndicatorWidgetListBinding.inflate(inflater, parent, false)
            )

            // Types 21 and 14 build the same holder class with the same layout and fragment
            // manager, so they look the same even though they are recycled in separate buckets.
            21 -> CatalogAdsAppOdelViewHolder(
                VhCategoryAdsAppodealBinding.inflate(inflater, parent, false),
                fragmentManager
            )

            41 -> CatalogEbookWidgetRankingViewHolder(
                VhEbookWidgetRankingViewPagerBinding.inflate(inflater, parent, false)
            )

            14 -> CatalogAdsAppOdelViewHolder(
                VhCategoryAdsAppodealBinding.inflate(inflater, parent, false),
                fragmentManager
            )

            39 -> CatalogEbookExclusiveViewHolder(
                CatalogEbookExclusiveWidgetListBinding.inflate(inflater, parent, false)
            )

            13 -> CatalogHorizontalTabViewHolder(
                VhHomeHorTabsBinding.inflate(inflater, parent, false)
            )

            // The listener passed here is the one set when the holder is created. A later
            // setOnTunlistClickListener call does not reach holders that already exist.
            22 -> CatalogTunlistViewHolder(
                VhCategoryWidgetTunlistBinding.inflate(inflater, parent, false),
                onTunlistClickListener
            )

            23 -> CatalogIndicatorViewHolder(
                VhCategoryWidgetListCatalogBinding.inflate(inflater, parent, false),
                recycledViewPool
            )

            28 -> CatalogGalleryViewHolder(
                CatalogGalleryContentBinding.inflate(inflater, parent, false)
            )

            38 -> CatalogEbookGalleryViewHolder(
                CatalogGalleryEbookContentBinding.inflate(inflater, parent, false),
                recycledViewPool
            )

            24 -> SyVerticalViewHolder(
                SyVerticalContentBinding.inflate(inflater, parent, false),
                recycledViewPool
            )

            25 -> SyHorizontalViewHolder(
                SyHorizontalContentBinding.inflate(inflater, parent, false),
                recycledViewPool
            )

            // The indicator-horizontal holder reuses the plain horizontal layout, just as type 26
            // below reuses the vertical one. Only the holder class tells them apart.
            27 -> SyIndicatorHorizontalViewHolder(
                SyHorizontalContentBinding.inflate(inflater, parent, false),
                recycledViewPool
            )

            26 -> SyIndicatorVerticalViewHolder(
                SyVerticalContentBinding.inflate(inflater, parent, false),
                recycledViewPool
            )
            // This branch builds its own LayoutInflater.from(parent.context) instead of using the
            // inflater fetched above. It is the only branch that does so.
            34 -> EbookSyVerticalViewHolder(
                EbookSyVerticalContentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                recycledViewPool
            )

            35 -> EbookSyHorizontalViewHolder(
                EbookSyHorizontalContentBinding.inflate(inflater, parent, false),
                recycledViewPool
            )

            36 -> EbookSyIndicatorVerticalViewHolder(
                EbookSyIndicatorVerticalContentBinding.inflate(inflater, parent, false),
                recycledViewPool
            )

            37 -> EbookSyIndicatorHorizontalViewHolder(
                EbookSyIndicatorHorizontalContentBinding.inflate(inflater, parent, false),
                recycledViewPool
            )

            17 -> CatalogContactTunyaViewHolder(
                VhContactTunyaBinding.inflate(inflater, parent, false)
            )

            20 -> CatalogPopupBannerViewHolder(
                VhPopupBannerBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            // Bookmark-style widgets: 45 uses the ebook last-read layout, 44 its own bookmark
            // layout, and 42 and 47 share the story holder over the home last-read layout.
            45 -> HomeEbookWidgetBookmarkViewHolder(
                VhEbookWidgetLastReadBinding.inflate(inflater, parent, false)
            )

            // No import covers this class, so it resolves from this file's own package.
            44 -> HomeWidgetBookmarkViewHolder(
                VhHomeWidgetBookmarkBinding.inflate(inflater, parent, false)
            )

            42, 47 -> HomeStoryWidgetBookmarkViewHolder(
                VhHomeWidgetLastReadBinding.inflate(inflater, parent, false)
            )

            else -> CatalogUnknownViewHolder(
                VhUnknownWidgetBinding.inflate(inflater, parent, false)
            )
        }
    }

    // Returning the raw widget type id makes the id set and the view-type set the same. For
    // example, a model with widgetTypeId 31 goes to the CatalogLeadTimeViewHolder branch, and an
    // id such as -1 or 1 falls through to the unknown holder.
    override fun getItemViewType(position: Int): Int =
        getItem(position).widgetTypeId

    // Bound again on every onBindViewHolder call. That includes scrolling back into view and
    // DiffUtil content changes, not just the first appearance.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads the list that was last submitted. The position comes from RecyclerView and
        // always falls inside that list's bounds.
        val model = getItem(position)
        // Holders that are not CatalogWidgetViewHolder keep whatever their constructor drew. They
        // are never bound or tracked here.
        if (holder is CatalogWidgetViewHolder) {
            holder.bind(model)
            // Tracking runs after bind on every bind call, so the same widget can report an
            // impression more than once over its lifetime on screen.
            holder.trackImpressionUrl(model)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The superclass hook runs first, then the holder's own cleanup. Only
        // CatalogWidgetViewHolder instances get that cleanup call.
        super.onViewRecycled(holder)
        if (holder is CatalogWidgetViewHolder) holder.onViewRecycled()
    }

    // Accepts null to clear the listener. Like the field itself, the new value only reaches
    // Tunlist holders created after this call.
    fun setOnTunlistClickListener(listener: CatalogTunlistAdapter.OnClickListener?) {
        this.onTunlistClickListener = listener
    }

    // Takes a non-null callback, so the only way to clear it is through the field. Recommendation
    // holders that already exist keep their old callback.
    fun setOnAddToLibraryClickCallback(callback: (model: RecommendationModel) -> Unit) {
        this.onAddToLibraryClickCallback = callback
    }
}
