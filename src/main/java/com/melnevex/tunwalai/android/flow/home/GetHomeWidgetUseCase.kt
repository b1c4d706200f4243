/*
 * Builds the home screen's widget model on the IO dispatcher. It fetches the widget list, takes
 * out a leading header widget, and fills widget types 42, 44, 45 and 47 with bookmarks and type 43
 * with recommendations. The lookups run one after another in list order. The other widgets then go
 * through migrateList with the VIP flag and are wrapped together with the header.
 */
package com.melnevex.tunwalai.android.flow.home

import com.melnevex.shared.models.home.HomeCategoryWidgetModel
import com.melnevex.shared.models.migrateList
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepository
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GetHomeWidgetUseCase(
        // -- repository
        private val homeWidgetRepository: HomeWidgetRepository,
        private val allRecommendRepository: AllRecommendRepository,
        private val homeBookmarkRepository: HomeBookmarkRepository
) : FlowUseCase<Boolean, HomeCategoryWidgetModel>() {

    override suspend fun execute(isVip: Boolean): HomeCategoryWidgetModel = withContext(Dispatchers.IO) {
        // Without a stored id, "0" is sent to every repository lookup below.
        val melnevexId: String = UserStorage.melnevexIdOrNull ?: "0"
        // An empty widget list makes first() throw before any lookup runs.
        val tempWidgetModels = homeWidgetRepository.getWidget().toMutableList()

        // A leading widget of type 1 is taken out and used as the header
        val headerWidget = tempWidgetModels.first().takeIf { it.widgetTypeId == 1 }?.let {
            // removeAt returns the removed widget, so it becomes the header; otherwise
            // headerWidget is null and the list is left intact.
            tempWidgetModels.removeAt(0)
        }

        // Widgets whose extra data fails to load are kept unchanged
        val mapWidgets = tempWidgetModels.map {
            // Each lookup suspends inside map, so widgets load strictly in order.
            return@map when (it.widgetTypeId) {
                42 -> {
                    try {
                        it.copy(bookmarkItems = homeBookmarkRepository.getNovelBookmarks(melnevexId))
                    } catch (e: Exception) {
                        it
                    }
                }
                44 -> {
                    // Types 44 and 45 each wait 500 ms first, so a list holding both takes at
                    // least a second longer.
                    delay(500)
                    try {
                        it.copy(bookmarkItems = homeBookmarkRepository.getHomeBookmarks(melnevexId))
                    } catch (e: Exception) {
                        it
                    }
                }
                45 -> {
                    delay(500)
                    try {
                        it.copy(bookmarkItems = homeBookmarkRepository.getEbookBookmarks(melnevexId))
                    } catch (e: Exception) {
                        it
                    }
                }
                43 -> try {
                    // A failed result from getOrNull sets recommendItems to null instead of
                    // keeping the old value.
                    it.copy(recommendItems = allRecommendRepository.execute(melnevexId).getOrNull()?.map { model -> model.toRecommendationModel() })
                } catch (e: Exception) {
                    it
                }
                47 -> {
                    try {
                        it.copy(bookmarkItems = homeBookmarkRepository.getComicBookmarks(melnevexId))
                    } catch (e: Exception) {
                        it
                    }
                }
                else -> it
            }
        }

        // The header may be null when the first widget is not type 1.
        HomeCategoryWidgetModel(headerWidget, mapWidgets.migrateList(isVip))
    }
}
