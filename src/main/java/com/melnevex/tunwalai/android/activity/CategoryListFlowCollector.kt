/*
 * Maps each emitted category result into ranking category network items and hands them to the
 * e-book creation activity, which stores the list and redraws its category choices.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get

import kotlinx.coroutines.flow.FlowCollector

class CategoryListFlowCollector(private val activity: CreateEBookActivity) : FlowCollector<Result<List<WriterStoryCategoryModel>?>> {

    override suspend fun emit(value: Result<List<WriterStoryCategoryModel>?>) {
        // If get() gives null, the activity's current list and view stay as they are.
        value.get()?.map {
            RankingCategoryNetwork(it.icon, it.id, it.imageUrl, it.name, it.shortName)
        }?.let {
            activity.rankingCategoryItems = it
            activity.setCategoryList()
        }
    }

}
