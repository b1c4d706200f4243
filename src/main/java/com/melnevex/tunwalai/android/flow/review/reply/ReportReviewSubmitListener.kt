/*
 * Receives the reasons chosen in the report sheet and passes them, with the sheet, to whichever
 * dialog report method matches the kind of ReportData this listener was built with.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.flow.review.report.ReportReviewBottomSheet
import kotlinx.coroutines.launch

class ReportReviewSubmitListener(
    private val sheet: ReportReviewBottomSheet,
    private val reportData: ReplyReviewDialog.ReportData,
    private val dialog: ReplyReviewDialog
) :
    ReportReviewBottomSheet.OnSendReportListener {
    override fun onSubmitReport(reportList: List<String>) {
        // The work runs in the sheet's lifecycle scope, so it is cancelled if the sheet is
        // destroyed before it finishes.
        sheet.lifecycleScope.launch {
            when (reportData) {
                is ReplyReviewDialog.ReportData.Review -> {
                    dialog.doReportReview(sheet, reportData.reviewId, reportList)
                }
                is ReplyReviewDialog.ReportData.ReplyReview -> {
                    dialog.doReportReplyReview(sheet, reportData.replyId, reportList)
                }
            }
        }
    }
}
