/*
 * Deletes every selected favorite once the user confirms in the delete bottom sheet, then brings
 * the fragment's lists and counters in line. One delete request per story is merged into a single
 * stream that runs on the io scheduler and is observed on the main thread. Loading is shown and
 * touches are blocked until that stream ends. The fragment's lists, adapter and view state change
 * only when the stream completes.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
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

internal class MultiFavoriteDeleteListener(private val selectList: List<LibraryFavModel>?, private val fragment: NavFavoriteComicFragment) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    @SuppressLint("CheckResult")
    override fun confrimDelete() {
        // A null or empty selection returns before any loading or touch blocking is applied.
        if (selectList.isNullOrEmpty()) return
        fragment.run {
            showLoading(true)
            // Block touches while the deletions are in flight
            requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            val list = ArrayList<Observable<ResponseBody>>()
            selectList.map {
                // melnevexId is forced non-null, so a signed-out user throws here before any
                // request is sent.
                list.add(MemberAPI.apiService.deleteStoryFavorite(UserStorage.melnevexId!!, it.storyId.toString()).toObservable())
            }
            // merge ends with an error on the first failed request. In that case only loading and
            // the touch lock are undone, and no list is changed, even for deletions that already
            // succeeded.
            Observable.merge(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            }, {
                showLoading(false)
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }, {
                showLoading(false)
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                // The selected items leave both the original and the filtered list, and the
                // adapter is then reset from the filtered one.
                originalList.removeAll(selectList)
                mCategoryList.removeAll(selectList)
                mCategoryAdapter.setList(mCategoryList)
                viewModel?.clearState()

                checkEmpty()
                if (getAdapterCount() == 0) {
                    isMultiDisable = true
                    binding.layoutActionMultiSelect.visibility = View.GONE
                }
                if (isSearchCtrl) {
                    binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.search_number_item), getAdapterCount())
                    binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
                    binding.layoutSearchEmpty.root.visibility = if (getAdapterCount() != 0) View.GONE else View.VISIBLE
                } else {
                    binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.number_item), getAdapterCount())
                }
                viewModel?.comicMode(isMultiDisable)
                initSnackBar()
            })
        }
    }
}
