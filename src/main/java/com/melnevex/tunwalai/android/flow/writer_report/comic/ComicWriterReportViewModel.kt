/*
 * Builds a comic chart request from a story id and a months-back offset and exposes the loaded
 * chart as UI state. A change to either input state flow rebuilds the request and restarts the use
 * case, dropping the earlier load. Collection runs only while observed, starting from Idle.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportChartRequestModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.writer_report.ChartType
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetComicChartUseCase
import com.melnevex.tunwalai.android.utils.UserStorage

import java.time.OffsetDateTime
import java.time.temporal.TemporalAdjusters

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ComicWriterReportViewModel(
    private val chartType: ChartType,
    private val getComicChartUseCase: GetComicChartUseCase,
) : ViewModel() {
    /**
     * Starts at 0, so the first request, for story 0, is sent as soon as the chart is observed,
     * even before setStoryId is called.
     */
    private val _storyIdStateFlow = MutableStateFlow(0)
    val storyIdStateFlow: StateFlow<Int> get() = _storyIdStateFlow

    /**
     * Any Int is accepted; a negative value selects a month after the current one.
     */
    private val _selectedMonthStateFlow = MutableStateFlow(0)
    val selectedMonthStateFlow: StateFlow<Int> get() = _selectedMonthStateFlow

    // selectedMonth is the number of months back from the current month
    @OptIn(ExperimentalCoroutinesApi::class)
    val comicChartFlow: StateFlow<UIState<List<WriterReportChartModel>>> = combine(
        _storyIdStateFlow,
        _selectedMonthStateFlow,
    ) { storyId, selectedMonth ->
        val date = OffsetDateTime.now().with(TemporalAdjusters.firstDayOfMonth())
            .minusMonths(selectedMonth.toLong())
        // With selectedMonth 2 in mid-March, date is the first of January and endDate the last of
        // January, so one whole calendar month is covered.
        val endDate = date.with(TemporalAdjusters.lastDayOfMonth())

        // If formatting yields null, the request carries an empty date string.
        val startDateStr = DateTimeUtils.getStringDateTimeFormatted(date, "yyyy-MM-dd").orEmpty()
        val endDateStr = DateTimeUtils.getStringDateTimeFormatted(endDate, "yyyy-MM-dd").orEmpty()

        // melnevexId falls back to an empty string when no user id is stored.
        WriterReportChartRequestModel(
            melnevexId = UserStorage.melnevexIdOrNull.orEmpty(),
            type = chartType.type,
            storyId = storyId,
            startDate = startDateStr,
            endDate = endDateStr
        )
    }.flatMapLatest {
        getComicChartUseCase(it).map { result -> result.toUIState() }
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = UIState.Idle)

    /**
     * Setting the value the flow already holds triggers no reload, because StateFlow skips equal
     * values.
     */
    fun setStoryId(storyId: Int) {
        viewModelScope.launch {
            _storyIdStateFlow.emit(storyId)
        }
    }

    fun setSelectedMonth(selectedMonth: Int) {
        viewModelScope.launch {
            _selectedMonthStateFlow.emit(selectedMonth)
        }
    }

    companion object {}
}
