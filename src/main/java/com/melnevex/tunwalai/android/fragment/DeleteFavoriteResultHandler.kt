/*
 * Applies the result of one favorite deletion to the favorites screen. On success the item leaves
 * the fragment's lists and adapter. The empty state, multi-select bar, item count text and
 * search-empty view are then recomputed from the adapter count. On failure only the loading state
 * is cleared.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import okhttp3.ResponseBody

internal class DeleteFavoriteResultHandler(
    @JvmField
    val fragment: NavFavoriteStoryFragment,
    @JvmField
    val info: LibraryFavModel
) : Function1<Result<ResponseBody>, Unit> {
    override fun invoke(it: Result<ResponseBody>) {
        if (it.isSuccess) {
            this.fragment.showLoading(false)
            // Each remove drops the first element equal to info, if there is one, and does nothing
            // otherwise.
            this.fragment.originalList.remove(this.info)
            this.fragment.mCategoryList.remove(this.info)
            this.fragment.mCategoryAdapter.remove(this.info)
            this.fragment.checkEmpty()
            // With nothing left, multi-select is disabled and its action bar hidden;
            // isMultiDisable is later passed to novelMode.
            if (this.fragment.getAdapterCount() == 0) {
                this.fragment.isMultiDisable = true
                this.fragment.binding.layoutActionMultiSelect.visibility = View.GONE
            }
            if (this.fragment.isSearchCtrl) {
                val txtChapterCount = this.fragment.binding.layoutSearAndSort.txtChapterCount
                // For example, after deleting one of three items, the count text is formatted with
                // 2.
                val countText = fragment.getString(R.string.search_number_item).format(this.fragment.getAdapterCount())
                txtChapterCount.text = countText
                this.fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = this.fragment.currentSearchText
                this.fragment.binding.layoutSearchEmpty.root.visibility = if (this.fragment.getAdapterCount() == 0) View.VISIBLE else View.GONE
            } else {
                val txtChapterCount = this.fragment.binding.layoutSearAndSort.txtChapterCount
                val countText = fragment.getString(R.string.number_item).format(this.fragment.getAdapterCount())
                txtChapterCount.text = countText
            }

            val viewModel: MainActivityViewModel? = this.fragment.viewModel
            if (viewModel != null) {
                viewModel.novelMode(this.fragment.isMultiDisable)
            }

            this.fragment.initSnackBar()
        }

        // A failure only clears the loading state; the lists and views stay as they were.
        if (it.exceptionOrNull() != null) {
            this.fragment.showLoading(false)
        }

    }
}
