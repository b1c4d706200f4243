/*
 * Collects the writer category list for an ebook. On success it maps each category into a ranking
 * model, shows the ebook's category short name, and wires the edit-cover button to open the cover
 * editor with the ebook's current details and the full category list. Errors show a toast with the
 * HTTP error message, and loading states are ignored.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.shared.models.ebook.MyEBookInfo
import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.httpErrorMessage
import com.melnevex.tunwalai.android.kotlin.toast
import kotlinx.coroutines.flow.FlowCollector

class CategoryListCollector(
    private val activity: EDitEBookDetailsActivity,
    private val info: MyEBookInfo,
) : FlowCollector<Result<List<WriterStoryCategoryModel>>> {
    override suspend fun emit(value: Result<List<WriterStoryCategoryModel>>) {
        when (value) {
            is Result.Success -> {

                // Each category is converted to RankingCategoryNetwork so the list can travel in
                // the intent as a parcelable array list.
                val categories = value.data.map {
                    RankingCategoryNetwork(it.icon, it.id, it.imageUrl, it.name, it.shortName)
                }
                // The category is matched by the ebook's group id; with no match, the label is set
                // to an empty string.
                val ebookCategory = categories.find { it.id == info.data.groupId }

                activity.txtCategory.text = ebookCategory?.shortName ?: ""

                // The listener is only set on a success emission, and each later success replaces
                // it, so the button carries the latest category list.
                activity.btnEditCover.setOnClickListener {
                    Intent(activity, ChangeCoverEBookDetailActivity::class.java).apply {
                        // A null ebook id is sent as 0.
                        putExtra("ebookId", activity.eBookId ?: 0L)
                        putExtra("imgCover", activity.urlImg)
                        putExtra("intro", activity.intro)
                        putExtra("title", activity.title)
                        putExtra("categoryId", activity.selectCategory)
                        putParcelableArrayListExtra("listCategory", ArrayList(categories))
                        putStringArrayListExtra(
                            "ebookWarningWords",
                            ArrayList(activity.warningWordsList)
                        )
                        putStringArrayListExtra(
                            "ebookKeywords",
                            ArrayList(activity.keywordsList)
                        )
                    }.also {
                        // Request code 222 lets the activity recognise the cover editor's result
                        // when it returns.
                        activity.startActivityForResult(it, 222)
                    }
                }
            }
            is Result.Error -> activity.toast(value.throwable.httpErrorMessage)
            Result.Loading -> Unit
        }
    }
}
