/*
 * Turns adapter actions from the wishlist list into fragment behaviour. Selection changes refresh
 * the selected-count label, the delete button and the select-all state; taps open the ebook detail
 * screen; delete and buy actions show confirmation bottom sheets. Each sheet gets a listener
 * holding the fragment and the tapped entry, so the delete or purchase only starts once the user
 * confirms.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.tunwalai.android.adapter.EbookWishListAdapter
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class EbookWishListActionListener(private val fragment: MyShelfEbookWishListFragment) :
    EbookWishListAdapter.ActionSheetListener {
    override fun onSelectItem(selection: Int) {
        // With no context the format string is empty, so the label becomes empty instead of
        // showing a count.
        fragment.binding.layoutSearAndSort.txtCountSelection.text = String.format(
            fragment.context?.getString(R.string.select_number_item) ?: "",
            selection
        )
        // The delete button is enabled only while at least one item is selected; a count of 0
        // disables it.
        fragment.view?.findViewById<View>(R.id.btn_delete)?.isEnabled = !(fragment.getAdapterSelectCount() <= 0)
        fragment.checkSelectAllItemInLibrary()
    }

    override fun onOpenEbookDetail(info: EBookWishlistDetailInfo) {
        ActivityNavigate.instance.onOpenEbookDetailActivity(
            fragment.requireContext(),
            info.id.toString(),
            null,
            info.coverImageUrl,
            null,
            source = AmplitudeTrackingController.EventSource.LIBRARY
        )
    }

    override fun onCallDelete(position: Int, info: EBookWishlistDetailInfo) {
        val confirmDelete = ConfirmDeleteBottomSheetDialogFragment()
        confirmDelete.setMessage(
            String.format(
                fragment.getString(R.string.format_delete_story_wishlist),
                info.title
            )
        )
        // The position and entry are handed to fragment.removeWishlist only if the user confirms.
        confirmDelete.listener = DeleteWishlistListener(fragment, position, info)
        confirmDelete.show(fragment.childFragmentManager, "confirmDelete")
    }

    fun addToLibrary(position: Int, info: EBookWishlistDetailInfo) {}

    override fun onBuyEbook(position: Int, info: EBookWishlistDetailInfo) {
        val modalFragment = ModalBottomSheetDialogFragment()
        modalFragment.setProperties(
            String.format(fragment.getString(R.string.confirm_buy_ebook), info.title),
            fragment.getString(R.string.action_buy_ebook),
            fragment.getString(R.string.cancel),
            fragment.getString(R.string.library_confirm_buy)
        )
        // Confirming this sheet opens the detail screen with the direct-purchase extra; this sheet
        // is not shown again by that listener.
        modalFragment.listener = BuyEbookListener(fragment, info)
        modalFragment.show(fragment.childFragmentManager, "confirmBuyEbook")
    }
}
