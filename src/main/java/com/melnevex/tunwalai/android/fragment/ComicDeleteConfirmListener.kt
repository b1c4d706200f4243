/*
 * Deletes the bookmark of each selected story after the user confirms, then removes those stories
 * from the history fragment. It locks the window, shows loading and sends one deleteStoryBookmark
 * request per item. It merges the requests, subscribing on io and observing on the main thread.
 * The local lists change only when every request completes; an error only unlocks the screen.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import android.view.WindowManager
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class ComicDeleteConfirmListener(
    private val selectList: List<LibraryFavModel>,
    private val fragment: NavMyHistoryComicFragment
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        // An empty selection returns before the screen is locked, so no loading state or touch
        // block is left behind.
        if (selectList.isNullOrEmpty()) return
        fragment.showLoading(true)
        // FLAG_NOT_TOUCHABLE blocks all input until the merged stream completes or errors, and
        // both of those handlers clear it again.
        fragment.requireActivity()
            .window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        val observable: MutableList<Observable<ResponseBody>> = mutableListOf()
        selectList.forEach {
            // Needs a stored id: a null from getMelnevexId() makes the !! throw here, before any
            // request has started.
            val responseBodySingle =
                MemberAPI.getApiService().deleteStoryBookmark(
                    melnevexNumericId = UserStorage.getMelnevexId()!!,
                    storyId = it.storyId.toString()
                ).toObservable()

            observable.add(responseBodySingle)
        }

        val merge = Observable.merge(observable).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Each response is ignored; merge ends at the first error, and after that none of the
        // selection is removed locally.
        merge.subscribe({
        }, {
            // Unlock the screen again when a delete request fails
            fragment.showLoading(false)
            fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }, {
            fragment.apply {
                showLoading(false)
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                originalList.removeAll(selectList)
                mCategoryList.removeAll(selectList)
                mAdapter.setList(mCategoryList)
                mainActivityViewModel.clearState()
                checkEmpty()
                // With nothing left, multi-select is disabled and its action bar hidden before
                // comicMode is given the new flag.
                if (getAdapterCount() == 0) {
                    isMultiDisable = true
                    binding?.layoutActionMultiSelect?.visibility = View.GONE
                }
                mainActivityViewModel.comicMode(isMultiDisable)
                initSnackBar()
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
        })
    }
}
