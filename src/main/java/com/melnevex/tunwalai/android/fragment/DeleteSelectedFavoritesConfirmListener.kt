/*
 * Deletes every selected favorite in one batch once the delete sheet is confirmed. One request is
 * built for each selected story, the requests are merged, and the window ignores touches until the
 * merged stream ends. Only when all requests complete are the selected items removed from the
 * fragment's lists and the adapter reset from mCategoryList. The count, empty and multi-select
 * views are then recomputed as for a single deletion.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import android.view.WindowManager
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class DeleteSelectedFavoritesConfirmListener(
    @JvmField
    val selectList: List<LibraryFavModel>,
    @JvmField
    val fragment: NavFavoriteStoryFragment
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        // An empty selection returns before the loading state or touch block is set, so neither
        // needs undoing.
        if (selectList.isNullOrEmpty()) {
            return
        }

        this.fragment.showLoading(true)
        // block touches on the window while the deletions run
        this.fragment.requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        val deleteObservableList = ArrayList<Observable<ResponseBody>>()
        // Each request uses the stored member id, asserted non-null, and one story id; a selection
        // of three yields three requests.
        for (element in selectList) {
            deleteObservableList.add(
                MemberAPI.getApiService().deleteStoryFavorite(UserStorage.getMelnevexId()!!, element.storyId.toString())
                    .toObservable()
            )
        }

        val onNext: (ResponseBody) -> Unit = IgnoreDeleteFavoriteResponse
        val onError: (Throwable) -> Unit = IgnoreDeleteFavoriteError
        // The requests run on the io scheduler and their results are delivered on the main thread,
        // where the views are updated. The fragment's disposables end the requests when it is destroyed.
        this.fragment.compositeDisposable.add(Observable.merge(deleteObservableList).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe({
            onNext(it)
        }, {
            // Merge ends on the first error and disposes the other requests, so no list is
            // changed, even if some deletions already succeeded.
            onError(it)
            this.fragment.showLoading(false)
            this.fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }, {
            // This runs only after every merged request has completed; the touch block is lifted
            // before the lists change.
            this.fragment.showLoading(false)
            this.fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            // removeAll drops every element equal to any selected item; the adapter then gets the
            // whole reduced list instead of per-item removals.
            this.fragment.originalList.removeAll(selectList)
            this.fragment.mCategoryList.removeAll(selectList)
            this.fragment.mCategoryAdapter.setList(this.fragment.mCategoryList)
            var viewModel: MainActivityViewModel? = this.fragment.viewModel
            if (viewModel != null) {
                // clearState is called only on this batch path, before the views are recomputed.
                viewModel.clearState()
            }

            this.fragment.checkEmpty()
            if (this.fragment.getAdapterCount() == 0) {
                this.fragment.isMultiDisable = true
                this.fragment.binding.layoutActionMultiSelect.visibility = View.GONE
            }

            if (this.fragment.isSearchCtrl) {
                val txtChapterCount = this.fragment.binding.layoutSearAndSort.txtChapterCount
                val countText = fragment.getString(R.string.search_number_item).format(this.fragment.getAdapterCount())
                txtChapterCount.text = countText
                this.fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = this.fragment.currentSearchText
                // For example, deleting both of two search results leaves a count of 0, so the
                // not-found view shows the current search text.
                this.fragment.binding.layoutSearchEmpty.root.visibility = if (this.fragment.getAdapterCount() != 0) View.GONE else View.VISIBLE
            } else {
                val txtChapterCount = this.fragment.binding.layoutSearAndSort.txtChapterCount
                val countText = fragment.getString(R.string.number_item).format(this.fragment.getAdapterCount())
                txtChapterCount.text = countText
            }

            // The view model is read again before novelMode receives the current isMultiDisable.
            viewModel = this.fragment.viewModel
            if (viewModel != null) {
                viewModel.novelMode(this.fragment.isMultiDisable)
            }

            this.fragment.initSnackBar()
        }))
    }
}
