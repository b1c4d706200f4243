/*
 * Deletes one favorite after the user confirms in the delete bottom sheet, then updates the
 * fragment to match. The request's disposable goes into the fragment's compositeDisposable as soon
 * as it is subscribed. The outcome arrives through subscribeWithResult: success removes the story
 * and refreshes the counts, and failure only hides loading.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage

internal class SingleFavoriteDeleteListener(private val fragment: NavFavoriteComicFragment, private val info: LibraryFavModel) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        fragment.showLoading(true)
        // A signed-in user is required here, because melnevexId is forced non-null.
        MemberAPI.apiService.deleteStoryFavorite(UserStorage.melnevexId!!, info.storyId.toString())
            .doOnSubscribe {
                fragment.compositeDisposable.add(it)
            }.subscribeWithResult {
                it.onSuccess {
                    fragment.showLoading(false)
                    fragment.run {
                        // The item is removed from the original list, the filtered list and the
                        // adapter one by one, instead of resetting the adapter from a list.
                        originalList.remove(info)
                        mCategoryList.remove(info)
                        mCategoryAdapter.remove(info)
                        checkEmpty()
                        // With nothing left to show, multi-select is switched off and its action
                        // bar is hidden.
                        if (getAdapterCount() == 0) {
                            isMultiDisable = true
                            binding.layoutActionMultiSelect.visibility = View.GONE
                        }
                        // In search mode the count uses the search string, and the not-found panel
                        // appears only when zero items remain; for example, deleting the last
                        // match shows it.
                        if (isSearchCtrl) {
                            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.search_number_item), getAdapterCount())
                            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
                            binding.layoutSearchEmpty.root.visibility = if (getAdapterCount() == 0) View.VISIBLE else View.GONE
                        } else {
                            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.number_item), getAdapterCount())
                        }
                        viewModel?.comicMode(isMultiDisable)
                        initSnackBar()
                    }
                }

                it.onFailure {
                    fragment.showLoading(false)
                }
            }
    }
}
