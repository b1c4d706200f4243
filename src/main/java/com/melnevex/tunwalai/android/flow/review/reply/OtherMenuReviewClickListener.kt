/*
 * Handles a tap in an option sheet for a review: the report option opens the dialog's report flow
 * with the review id as a string, and every tap, matched or not, dismisses the sheet.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

internal class OtherMenuReviewClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val dialog: ReplyReviewDialog,
    private val info: ReviewInfoDisplayedModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(position: Int, value: String) {
        // Options are matched by their shown text, so this depends on the sheet using the same
        // string resource.
        if (value == fragment.getString(R.string.text_report)) {
            dialog.showReportReviewDialog(ReplyReviewDialog.ReportData.Review(info.id.toString()))
        }
        fragment.dismiss()
    }
}
