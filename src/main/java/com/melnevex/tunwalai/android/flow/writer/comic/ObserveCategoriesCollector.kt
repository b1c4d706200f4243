/*
 * Feeds the category-list request into ComicEditorActivity. Loading shows the spinner. Success
 * hides it and passes the list, together with the activity's current mGroupId, to setCategoryList.
 * An error hides it and shows the HTTP error text in a bottom sheet.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

class ObserveCategoriesCollector(
        private val activity : ComicEditorActivity
) : FlowCollector<Result<List<WriterStoryCategoryModel>?>> {

    override suspend fun emit(result: Result<List<WriterStoryCategoryModel>?>) {
        when (result) {
            Result.Loading -> activity.loading.show()
            is Result.Success -> {
                activity.loading.dismiss()
                // The flow's type allows a null list, so setCategoryList can receive null here
                // unchanged.
                activity.setCategoryList(result.data, activity.mGroupId)
            }
            is Result.Error -> {
                activity.loading.dismiss()
                val errorMessage = result.throwable.getHttpErrorMessage()
                ErrorBottomSheetDialogFragment.newInstance(null, errorMessage)
                        .show(activity.supportFragmentManager)
            }
        }
    }
}
