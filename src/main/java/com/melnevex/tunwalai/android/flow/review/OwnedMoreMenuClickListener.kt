/*
 * Handles taps in the option sheet for the user's own review by matching the tapped label against
 * localized strings.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

class OwnedMoreMenuClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val activity: AllReviewEBookActivity,
    private val info: ReviewInfoDisplayedModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(position: Int, value: String) {
        // An unmatched label triggers nothing and only closes the sheet.
        if (value == fragment.getString(R.string.edit)) {
            activity.checkShowEditReviewDialog()
        } else if (value == fragment.getString(R.string.delete)) {
            activity.showConfirmDeleteReviewDialog(info)
        }
        // The sheet closes after every tap, whether or not the label matched.
        fragment.dismiss()
    }
}
