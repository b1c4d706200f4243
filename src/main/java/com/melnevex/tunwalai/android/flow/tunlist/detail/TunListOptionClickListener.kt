/*
 * Handles a tap in the option list sheet by opening the report flow. It builds a
 * ReportTunListBottomSheet, wires the sheet's submit callback to the activity, shows the sheet,
 * then closes the option sheet. Position and option text are not read, so every option leads to
 * the report sheet.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.tunwalai.android.flow.tunlist.detail.report.ReportTunListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

class TunListOptionClickListener(
    private val activity: TunListDetailActivity,
    private val fragment: OptionListBottomSheetDialogFragment
) :
    OptionListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(position: Int, option: String) {
        val bottomSheet = ReportTunListBottomSheet.newInstance().apply {
            setOnSubmitReportListener(object : ReportTunListBottomSheet.OnSendReportListener {
                override fun onSubmitReport(reportList: MutableList<String>) {
                    // The labelled this refers to the listener's activity, because a bare this
                    // would mean the anonymous callback object.
                    this@TunListOptionClickListener.activity.reportTunList(reportList)
                    // this@apply is the report sheet, so a submit forwards the chosen reasons and
                    // then closes that sheet.
                    this@apply.dismiss()
                }

            })
        }
        bottomSheet.show(
            activity.supportFragmentManager,
            "ReportTunListBottomSheet"
        )
        // The option sheet closes only after the report sheet is shown with the activity's
        // fragment manager.
        fragment.dismiss()
    }

}
