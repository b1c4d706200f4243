/*
 * Implements the section list repository by forwarding each call to the matching CatalogV2ApiRetro
 * method, with its arguments unchanged and in the same order. No caching, mapping or error
 * handling happens here, so the ApiResult the service builds reaches the caller as it is.
 */
package com.melnevex.tunwalai.android.flow.section

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

/**
 * The service comes in through the constructor, so any CatalogV2ApiRetro can be supplied.
 */
class SectionListRepositoryImpl(private val catalogV2Service: CatalogV2ApiRetro) :
    SectionListRepository {
    override suspend fun getSectionStoryList(
        id: String,
        explorePage: String,
        typeName: String,
        ebookCategoryId: String?
    ): ApiResult<PagedListModel<SectionStoryItemModel>> {
        // The !! turns a null from the service into a NullPointerException thrown from this
        // suspend call; the two methods below behave the same way.
        return catalogV2Service.getSectionStoryList(id, explorePage, typeName, ebookCategoryId)!!
    }

    override suspend fun getSectionEbookList(
        id: String,
        explorePage: String,
        typeName: String,
        ebookCategoryId: String?
    ): ApiResult<PagedListModel<SectionEbookItemModel>> {
        return catalogV2Service.getSectionEbookList(id, explorePage, typeName, ebookCategoryId)!!
    }

    override suspend fun getSectionTunlistList(
        id: String,
        explorePage: String,
        typeName: String,
        ebookCategoryId: String?
    ): ApiResult<PagedListModel<SectionTunlistItemModel>> {
        return catalogV2Service.getSectionTunlistList(id, explorePage, typeName, ebookCategoryId)!!
    }

}
