/*
 * Deletes one story's bookmark after the user confirms in the delete bottom sheet, and updates the
 * history fragment to match. The request goes through subscribeWithResult, whose callback receives
 * a Result<ResponseBody>. On success the item is removed from originalList and the adapter, and
 * the empty state, multi-select mode, snackbar and item counter are refreshed. On failure only the
 * loading indicator is hidden. Unlike the multi-item delete, this path never locks the window.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage
import okhttp3.ResponseBody

class OnCallDeleteListener(
    private val fragment: NavMyHistoryComicFragment,
    private val info: LibraryFavModel
) : ConfirmDeleteBottomSheetDialogFragment.Listener {

    override fun confrimDelete() {
        fragment.apply {
            showLoading(true)
            // Needs a stored id: getMelnevexId() returning null makes the !! throw. doOnSubscribe
            // puts the request in compositeDisposable so it can be cancelled.
            MemberAPI.getApiService().deleteStoryBookmark(
                melnevexNumericId = UserStorage.getMelnevexId()!!,
                storyId = info.storyId.toString()
            ).doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                .subscribeWithResult { result: Result<ResponseBody> ->
                    result.onSuccess {
                        fragment.apply {
                            showLoading(false)
                            // The item is removed from originalList and from the adapter itself,
                            // rather than by passing a new list to setList.
                            originalList.remove(info)
                            mAdapter.remove(info)
                            checkEmpty()
                            // After the last item goes, multi-select is disabled and its action
                            // bar hidden; comicMode then gets the updated flag.
                            if (getAdapterCount() == 0) {
                                isMultiDisable = true
                                binding?.layoutActionMultiSelect?.visibility = View.GONE
                            }
                            mainActivityViewModel.comicMode(isMultiDisable)
                            initSnackBar()
                            // While a search is active, the counter uses search_number_item and
                            // the empty-search view shows when no items remain; otherwise only
                            // number_item is set.
                            if (isSearchCtrl) {
                                binding?.layoutSearAndSort?.txtChapterCount?.text = String.format(
                                    getString(R.string.search_number_item),
                                    mAdapter.itemCount
                                )
                                binding?.layoutSearchEmpty?.txtSearchKeywordNotFound?.text =
                                    currentSearchText
                                binding?.layoutSearchEmpty?.root?.visibility =
                                    if (getAdapterCount() == 0) View.VISIBLE else View.GONE

                            } else {
                                binding?.layoutSearAndSort?.txtChapterCount?.text = String.format(
                                    getString(R.string.number_item),
                                    mAdapter.itemCount
                                )
                            }
                        }
                    }

                    // On failure the item stays in every list, and only the loading indicator is
                    // cleared.
                    result.onFailure {
                        fragment.apply {
                            showLoading(false)
                        }
                    }
                }
        }

    }
}
