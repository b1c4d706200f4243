/*
 * Declares the data source for a section's "see all" list: one suspend call per item kind
 * (stories, ebooks and tunlists). Each call takes the same section id, explore page, type name and
 * optional ebook category, and returns a paged list wrapped in ApiResult.
 */
package com.melnevex.tunwalai.android.flow.section

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.shared.models.home.section.SectionTunlistItemModel

interface SectionListRepository {

    /**
     * ebookCategoryId is nullable, so a caller may pass no category filter.
     */
    suspend fun getSectionStoryList(
        id: String,
        explorePage: String,
        typeName: String,
        ebookCategoryId: String?
    ): ApiResult<PagedListModel<SectionStoryItemModel>>

    suspend fun getSectionEbookList(
        id: String,
        explorePage: String,
        typeName: String,
        ebookCategoryId: String?
    ): ApiResult<PagedListModel<SectionEbookItemModel>>

    suspend fun getSectionTunlistList(
        id: String,
        explorePage: String,
        typeName: String,
        ebookCategoryId: String?
    ): ApiResult<PagedListModel<SectionTunlistItemModel>>
}
