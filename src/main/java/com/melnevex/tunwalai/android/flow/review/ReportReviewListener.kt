/*
 * Forwards a submitted report list from the bottom sheet to the activity, along with the sheet and
 * the review id.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.flow.review.report.ReportReviewBottomSheet
import kotlinx.coroutines.launch

class ReportReviewListener(
    private val sheet: ReportReviewBottomSheet,
    private val activity: AllReviewEBookActivity,
    private val reviewId: String
) :
    ReportReviewBottomSheet.OnSendReportListener {
    override fun onSubmitReport(reportList: List<String>) {
        // The sheet's lifecycle scope cancels this call once the sheet is destroyed.
        sheet.lifecycleScope.launch {
            activity.doReportReview(sheet, reviewId, reportList)
        }
    }
}
