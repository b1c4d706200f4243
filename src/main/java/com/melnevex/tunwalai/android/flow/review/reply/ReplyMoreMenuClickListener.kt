/*
 * Handles a tap in an option sheet for a reply: the report option opens the dialog's report flow
 * with the reply id wrapped as ReportData.ReplyReview, and every tap dismisses the sheet.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

internal class ReplyMoreMenuClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val dialog: ReplyReviewDialog,
    private val data: ReplyReviewInfoModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(position: Int, value: String) {
        if (value == fragment.getString(R.string.text_report)) {
            // The ReplyReview wrapper is what later sends the submitted report down the reply path
            // instead of the review path.
            dialog.showReportReviewDialog(ReplyReviewDialog.ReportData.ReplyReview(data.id.toString()))
        }
        fragment.dismiss()
    }
}
