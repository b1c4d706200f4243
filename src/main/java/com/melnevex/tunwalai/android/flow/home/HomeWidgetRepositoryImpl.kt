/*
 * Supplies widgets by calling the catalog service's home endpoint and unwrapping the item list
 * from its response.
 */
package com.melnevex.tunwalai.android.flow.home

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class HomeWidgetRepositoryImpl constructor(
    private val catalogV2Service: CatalogV2ApiRetro
) : HomeWidgetRepository {

    override suspend fun getWidget(): List<CategoryWidgetModel> {
        // A null response makes !! throw a NullPointerException to the caller.
        return catalogV2Service.getHomeWidget()!!.data.items
    }
}
