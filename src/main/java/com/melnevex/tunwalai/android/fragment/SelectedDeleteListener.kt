/*
 * Deletes the selected history entries once the user confirms, sending one request per entry,
 * merged and run off the main thread. While they run, the loading view shows and the window
 * ignores touches. Both are undone on error, on completion, or when the view is destroyed. Only on
 * completion are the entries removed from the fragment's lists and the counters refreshed.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class SelectedDeleteListener constructor(private val selectList: List<LibraryFavModel>, private val fragment: NavMyHistoryChapterFragment): ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        // An empty selection returns before loading or touch blocking start, so nothing needs
        // undoing.
        if (selectList.isEmpty()) return
        fragment.showLoading(true)
        // block touches while the delete requests run
        fragment.requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        val obList: MutableList<Observable<ResponseBody>> = arrayListOf()

        selectList.forEach { info ->
            obList.add(
                MemberAPI.getApiService().deleteStoryBookmark(
                    UserStorage.getMelnevexId()!!, info.storyId.toString()
                ).toObservable()
            )
        }

        // merge runs all requests at once and ends with an error as soon as any one fails.
        val disposable = Observable.merge(obList)
            .cache()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                // On error only loading and touch are restored, and the lists keep every selected
                // entry.
                fragment.showLoading(false)
                fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }) {
                fragment.showLoading(false)
                fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                // removeAll drops each selected entry from both the full list and the shown list
                // before the adapter is reset to the shown list.
                fragment.originalList.removeAll(selectList)
                fragment.mCategoryList.removeAll(selectList)
                fragment.mAdapter.setList(fragment.mCategoryList)
                fragment.mainActivityViewModel.clearState()
                fragment.checkEmpty()
                // With nothing left, multi-select is switched off and its bar hidden before
                // novelMode gets the flag.
                if (fragment.getAdapterCount() == 0) {
                    fragment.isMultiDisable = true
                    fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                }
                fragment.mainActivityViewModel.novelMode(fragment.isMultiDisable)
                fragment.initSnackBar()

                // In search mode the count uses the search wording, and the not-found view shows
                // once no result is left; for example, deleting 2 of 2 results shows it.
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

        // Drop the callbacks when the screen's view goes away, and give touch back to the window.
        // cache() keeps the delete requests running to the end.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only acts on a live subscription; the activity may already be gone, hence the
                // safe calls.
                if (event == Lifecycle.Event.ON_DESTROY && !disposable.isDisposed) {
                    disposable.dispose()
                    fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
        })
    }
}
