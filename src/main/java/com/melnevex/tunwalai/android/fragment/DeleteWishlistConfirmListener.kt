/*
 * Deletes the selected wishlist entries on the server and then brings the fragment's lists,
 * counters and empty-state views in line with the result. Touch input on the whole activity window
 * is blocked before the requests start and unblocked on completion or on error. Each removal call
 * becomes an Observable and all of them are merged, so the completion block runs only after every
 * request has finished without error. Responses and errors go to handlers that ignore them.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowManager
import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeleteWishlistConfirmListener(
    private val selectList: List<EBookWishlistDetailInfo>,
    private val fragment: MyShelfEbookWishListFragment
) : ConfirmDeleteBottomSheetDialogFragment.Listener {

    @SuppressLint("CheckResult")
    override fun confrimDelete() {
        if (selectList.isEmpty()) return
        run {
            if (selectList.isEmpty()) return
            // While this flag is set the window receives no touch events, so the selection cannot
            // change until one of the clearFlags calls below runs.
            fragment.requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            // One request per selected entry; a missing user id is sent as 0.
            val mList = selectList.map { data ->
                EbookWriterAPI.instance.removeWishlistV2(
                    UserStorage.getMelnevexId()?.toInt() ?: 0,
                    data.id.toInt()
                )
                    .toObservable()
            }
            // merge subscribes to every request at once, so they run side by side on the io
            // scheduler, and callbacks arrive on the main thread where the views can be touched.
            Observable.merge(mList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // On the first error merge stops and the completion block never runs, so only
                    // the touch block is lifted and both lists keep the entries.
                    fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                .subscribe(
                    IgnoreDeleteResponse, IgnoreDeleteError,
                    {
                        fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        selectList.forEach {
                            // Entries are removed from both the unfiltered list and the adapter's
                            // shown list, so clearing a search later does not bring them back.
                            fragment.originalList.removeAll(selectList)
                            fragment.ebookWishListAdapter.listInfo.removeAll(selectList)
                        }
                        fragment.ebookWishListAdapter.notifyDataSetChanged()
                        // In search mode the count uses the search-result wording and the
                        // not-found panel appears only when nothing is left, e.g. 0 remaining
                        // shows it.
                        if (fragment.isSearchCtrl) {
                            fragment.binding.layoutSearAndSort.txtChapterCount.text = String.format(
                                fragment.getString(R.string.search_number_item),
                                fragment.getAdapterCount()
                            )
                            fragment.binding.layoutSearchEmpty.txtSearchKeywordNotFound.text =
                                fragment.currentSearchText
                            fragment.binding.layoutSearchEmpty.root.visibility =
                                if (fragment.getAdapterCount() != 0) View.GONE else View.VISIBLE
                        } else {
                            fragment.binding.layoutSearAndSort.txtChapterCount.text =
                                String.format(fragment.getString(R.string.number_item), fragment.getAdapterCount())
                        }
                        fragment.viewModel.clearState()
                        fragment.checkEmpty()
                        // When the last entry is gone, multi-select is switched off and its action
                        // bar hidden before the mode is passed to the view model.
                        if (fragment.getAdapterCount() == 0) {
                            fragment.isMultiDisable = true
                            fragment.binding.layoutActionMultiSelect.visibility = View.GONE
                        }
                        fragment.viewModel.ebookMode(fragment.isMultiDisable)
                        fragment.initSnackBar()
                    })
        }
    }
}
