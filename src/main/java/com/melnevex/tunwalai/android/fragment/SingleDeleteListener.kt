/*
 * Deletes one history entry after the user confirms, showing the loading view until the request
 * answers. The subscription joins the fragment's compositeDisposable, so it ends with the
 * fragment's other work. On success the entry leaves the full list and the adapter, and the
 * multi-select state, snackbar and counters are refreshed as in the bulk delete. On failure only
 * the loading view is hidden.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage

class SingleDeleteListener constructor(private val fragment: NavMyHistoryChapterFragment, private val info: LibraryFavModel) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        fragment.showLoading(true)
        // getMelnevexId must return a user id here, or the !! throws.
        MemberAPI.getApiService().deleteStoryBookmark(UserStorage.getMelnevexId()!!, info.storyId.toString())
            .doOnSubscribe { fragment.compositeDisposable.add(it) }
            .subscribeWithResult {
                if (it.isSuccess) {
                    fragment.showLoading(false)
                    fragment.originalList.remove(info)
                    fragment.mAdapter.remove(info)
                    fragment.checkEmpty()
                    // Deleting the last entry turns multi-select off and hides its bar.
                    if (fragment.getAdapterCount() == 0) {
                        fragment.isMultiDisable = true
                        fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                    }

                    fragment.mainActivityViewModel.novelMode(fragment.isMultiDisable)
                    fragment.initSnackBar()
                    // The count text follows the search or the plain wording; for example, 3
                    // search results minus one shows 2 with the search wording.
                    if (fragment.isSearchCtrl) {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text =
                            String.format(fragment.getString(R.string.search_number_item), fragment.mAdapter.itemCount)
                        fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = fragment.currentSearchText
                        fragment.binding.layoutSearchEmpty.root.visibility =
                            if (fragment.getAdapterCount() == 0) View.VISIBLE else View.GONE
                    } else {
                        fragment.binding.layoutSearAndSort.txtChapterCount.text =
                            String.format(fragment.getString(R.string.number_item), fragment.mAdapter.itemCount)
                    }
                }
                if (it.exceptionOrNull() != null) {
                    fragment.showLoading(false)
                }
            }
    }
}
