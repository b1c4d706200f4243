/*
 * Handles taps in the option sheet for another user's review: only the report label acts, opening
 * the report dialog with the review id as a string, and every tap closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

class ReviewMoreClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val activity: AllReviewEBookActivity,
    private val info: ReviewInfoDisplayedModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(position: Int, value: String) {
        if (value == fragment.getString(R.string.text_report)) {
            activity.showReportReviewDialog(info.id.toString())
        }
        fragment.dismiss()
    }
}
