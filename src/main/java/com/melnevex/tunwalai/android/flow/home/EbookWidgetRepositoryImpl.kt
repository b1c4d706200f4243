/*
 * Returns the ebook category widget items from the catalog service's response data; a null
 * response throws NullPointerException.
 */
package com.melnevex.tunwalai.android.flow.home

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class EbookWidgetRepositoryImpl(
    private val catalogV2Service: CatalogV2ApiRetro
) : HomeWidgetRepository {

    override suspend fun getWidget(): List<CategoryWidgetModel> {
        return catalogV2Service.getEbookWidget()!!.data.items
    }
}
