/*
 * Connects a single-item delete confirmation to the fragment: when the user confirms, it calls
 * removeWishlist with the row position and entry it was built with.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment

class DeleteWishlistListener(
    private val fragment: MyShelfEbookWishListFragment,
    private val position: Int,
    private val info: EBookWishlistDetailInfo
) : ConfirmDeleteBottomSheetDialogFragment.Listener {
    override fun confrimDelete() {
        fragment.removeWishlist(position, info)
    }

}
