/*
 * Holds the widget list of a category and rewrites it in place through migrateList. That method
 * pairs bundle widgets, nests a carousel container, and drops attached or ad widgets.
 */
package com.melnevex.shared.models

import androidx.annotation.Keep

@Keep
data class ListCategoryWidgetModel(val items: MutableList<CategoryWidgetModel> = ArrayList()) {

    /**
     * Widget type ids treated as ads; widgets of these types are removed only in offline mode.
     */
    private val adsList = mutableListOf(9, 16, 14, 15, 21)

    fun migrateList(isOfflineMode: Boolean) {
        val bundleBannerList = ArrayList<CategoryWidgetModel>()
        val bundleCarouselList = ArrayList<CategoryWidgetModel>()
        val adsContentList = ArrayList<CategoryWidgetModel>()
        var bannerCarouselContainer: CategoryWidgetModel? = null
        items.forEach {
            if (it.widgetTypeId == 5) {
                bundleBannerList.add(it)
            } else if (it.widgetTypeId == 6) {
                bundleCarouselList.add(it)
            } else if (adsList.contains(it.widgetTypeId)) {
                if (isOfflineMode) adsContentList.add(it)

            } else if (it.widgetTypeId == 10) {
                bannerCarouselContainer = it
            }
        }
        // Pairs banners and carousels by position: with 3 banners and 2 carousels, only the first
        // two banners get a bundleWidget.
        for (index in 0 until minOf(bundleCarouselList.size, bundleBannerList.size)) {
            bundleBannerList[index].bundleWidget = bundleCarouselList[index]
        }

        val index = items.indexOfFirst { it.widgetTypeId == 11 }
        val container = bannerCarouselContainer
        if (container != null && index != -1) {
            items[index].bundleWidget = container
            items.remove(container)
        }

        // Carousels attached to a banner are removed from the top-level list, so they remain only
        // as that banner's bundleWidget.
        bundleBannerList.forEach {
            if (it.hasBundle()) {
                it.bundleWidget?.also { bundle ->
                    items.remove(bundle)
                }
            }
        }

        adsContentList.forEach {
            items.remove(it)
        }
    }
}
