/*
 * Handles the buy-ebook confirmation sheet: confirming opens the ebook detail activity for the
 * stored wishlist entry, passing its id as a string and its cover URL, tagging the library as
 * event source, and applying PurchaseDirectExtras so the launched intent carries the
 * direct-purchase flag.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class BuyEbookListener(
    private val fragment: MyShelfEbookWishListFragment,
    private val info: EBookWishlistDetailInfo
) :
    ModalBottomSheetDialogFragment.Listener {
    override fun confirm() {
        ActivityNavigate.instance.onOpenEbookDetailActivity(
            fragment.requireContext(),
            info.id.toString(),
            null,
            info.coverImageUrl,
            null,
            source = AmplitudeTrackingController.EventSource.LIBRARY,
            intentMatcher = PurchaseDirectExtras
        )
    }

    override fun cancel() {

    }
}
