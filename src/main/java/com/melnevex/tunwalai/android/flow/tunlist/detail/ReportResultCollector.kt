/*
 * Gives feedback after a list report is submitted by showing a snackbar with an icon on the detail
 * screen's root view.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import kotlinx.coroutines.flow.FlowCollector

class ReportResultCollector(private val activity: TunListDetailActivity) : FlowCollector<Result<Unit>> {
    override suspend fun emit(result: Result<Unit>) {
        // The when covers Success, Error and Loading; only Success produces any visible change.
        when(result) {
            is Result.Success -> {
                SnackbarUtils.showSnackBarWithIcon(
                    activity.binding.root,
                    activity.getString(R.string.text_report_tunlist_success)
                )
            }
            is Result.Error -> {
            
            }
            Result.Loading -> {
            
            }
        }
    }
}
