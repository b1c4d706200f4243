/*
 * Maps each UI state emission onto the detail activity. Loading turns the loading view on, Data
 * hands the detail model to setTunListDetail, and Error hands the throwable to showError.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.shared.models.tunlist.ReaderTunListDetailModel
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.FlowCollector

class ObserveUiStateCollector(private val activity: TunListDetailActivity) :
    FlowCollector<UIState<ReaderTunListDetailModel>> {
    override suspend fun emit(uiState: UIState<ReaderTunListDetailModel>) {
        // Any other UIState subtype reaches the else branch and is ignored. This collector never
        // calls showLoading(false).
        when (uiState) {
            is UIState.Loading -> {
                activity.showLoading(true)
            }
            is UIState.Data -> {
                activity.setTunListDetail(uiState.data)
            }
            is UIState.Error -> {
                activity.showError(uiState.throwable)
            }
            else -> Unit
        }
    }
}
