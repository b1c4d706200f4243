/*
 * Builds the paged stream of comics for one category section. Each call makes a new Pager, whose
 * factory creates a fresh ComicCategoryPagingSource for every refresh and loads pages through the
 * repository.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.comic.ComicCategoryItemModel
import kotlinx.coroutines.flow.Flow

class CategoryComicItemViewModel(
    val comicCategoryItemRepository: ComicCategoryItemRepository
) : ViewModel() {

    fun getComicCategory(
        sectionId: String
    ): Flow<PagingData<ComicCategoryItemModel>> {

        // 10 is the page size, and the other PagingConfig settings keep their defaults.
        val pagingConfig = PagingConfig(10)

        return Pager(
            config = pagingConfig,
            pagingSourceFactory = { ComicCategoryPagingSource(sectionId, comicCategoryItemRepository) }
        ).flow
    }
}
