/*
 * Loads widgets from the catalog service's novel endpoint, so it can stand in wherever
 * HomeWidgetRepository is expected.
 */
package com.melnevex.tunwalai.android.flow.home

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class NovelWidgetRepositoryImpl constructor(
    private val catalogV2Service: CatalogV2ApiRetro
) : HomeWidgetRepository {

    override suspend fun getWidget(): List<CategoryWidgetModel> {
        // A null response makes !! throw a NullPointerException.
        return catalogV2Service.getNovelWidget()!!.data.items
    }
}
