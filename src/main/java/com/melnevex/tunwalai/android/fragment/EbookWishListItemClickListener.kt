/*
 * Opens the ebook detail screen when a wishlist item is tapped, passing the id as a string, the
 * cover image URL and the library as tracking source.
 */
package com.melnevex.tunwalai.android.fragment

import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.melnevex.tunwalai.android.adapter.EbookWishListAdapter
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class EbookWishListItemClickListener(private val mFragment: MyShelfEbookWishListFragment) :
    EbookWishListAdapter.OnItemClickListener {
    override fun onClickOpenEBookDetail(
        view: View,
        ebookId: Long,
        imageUrl: String
    ) {
        // An id of 0 is treated as no ebook, so tapping such an item opens nothing.
        if (ebookId != 0L) {
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                mFragment.requireActivity(),
                view,
                mFragment.getString(R.string.ebook_cover_transition_name)
            )
            ActivityNavigate.instance.onOpenEbookDetailActivity(
                mFragment.requireContext(),
                ebookId.toString(),
                null,
                imageUrl,
                null,
                source = AmplitudeTrackingController.EventSource.LIBRARY
            )
        }
    }

    fun onClickSelect(position: Int, selection: Int) {

    }

}
