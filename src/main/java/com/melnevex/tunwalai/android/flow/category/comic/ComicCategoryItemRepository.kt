/*
 * Fetches one page of a section's comics. The key is null for the first page and otherwise holds a
 * next-page key.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.comic.ComicCategoryItemModel

interface ComicCategoryItemRepository {
    suspend fun getComicCategoryItemList(sectionId: String, key: String?): PagedListModel<ComicCategoryItemModel>
}
