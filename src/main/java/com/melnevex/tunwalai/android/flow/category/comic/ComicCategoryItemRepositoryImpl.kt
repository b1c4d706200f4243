/*
 * Gets a section's comic page from the catalog API and returns the response's data. A null
 * response throws, and ComicCategoryPagingSource turns that into a load error.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.comic.ComicCategoryItemModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class ComicCategoryItemRepositoryImpl(val catalogService: CatalogV2ApiRetro) : ComicCategoryItemRepository {
    override suspend fun getComicCategoryItemList(
        sectionId: String,
        key: String?
    ): PagedListModel<ComicCategoryItemModel> {
        return catalogService.getComicCatagoryItemList(sectionId, key)!!.data
    }
}
