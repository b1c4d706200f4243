/*
 * Exposes two StateFlows for a comic report screen: a selected month, starting at 0, and a list
 * state, starting at UIState.Idle. getWriterReportComicList launches a coroutine in viewModelScope
 * that collects the use case's flow and maps each emission through toUIState into the list state.
 * setSelectedMonth only pushes the new month value.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetWriterReportComicListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainWriterReportComicViewModel(
    private val getWriterReportComicListUseCase: GetWriterReportComicListUseCase,
) : ViewModel() {
    /**
     * Holds the month as a plain Int; this class does no range check.
     */
    private val _selectedMonth = MutableStateFlow(0)
    val selectedMonth: StateFlow<Int> = _selectedMonth

    private val _comicListStateFlow: MutableStateFlow<UIState<List<WriterReportItem>>> =
        MutableStateFlow(UIState.Idle)
    /**
     * Exposed read-only, so only this ViewModel's methods change the list state.
     */
    val comicListStateFlow: StateFlow<UIState<List<WriterReportItem>>> = _comicListStateFlow


    /**
     * Each call launches another collector; all of them write to the same state, and
     * viewModelScope cancels them when the ViewModel is cleared.
     */
    fun getWriterReportComicList(melnevexId: String) {
        viewModelScope.launch {
            getWriterReportComicListUseCase.invoke(melnevexId).collect {
                _comicListStateFlow.emit(it.toUIState())
            }
        }
    }

    fun setSelectedMonth(month: Int) {
        viewModelScope.launch {
            _selectedMonth.emit(month)
        }
    }

}
