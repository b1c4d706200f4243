/*
 * Collects category results for ImportEbookActivity and maps them into the ranking category type
 * it displays. When a result's get() yields null, the result is skipped and the previous list
 * stays in place; otherwise each WriterStoryCategoryModel is copied field by field into a
 * RankingCategoryNetwork.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get

import kotlinx.coroutines.flow.FlowCollector

private class ImportEbookCategoryListCollector(
    private val activity: ImportEbookActivity
) : FlowCollector<Result<List<WriterStoryCategoryModel>>> {
    override suspend fun emit(value: Result<List<WriterStoryCategoryModel>>) {
        value.get()?.let { categories ->
            activity.rankingCategoryItems = categories.map { category ->
                RankingCategoryNetwork(
                    icon = category.icon,
                    id = category.id,
                    imageUrl = category.imageUrl,
                    name = category.name,
                    shortName = category.shortName
                )
            }
            // This call runs after the list is stored, so setCategoryList reads the new items.
            activity.setCategoryList()
        }
    }
}
