/*
 * Builds a ComicWriterReportViewModel for Koin. The chart type comes from the caller's injection
 * parameters, and the chart use case is resolved from the current scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer_report.ChartType
import com.melnevex.tunwalai.android.flow.writer_report.comic.ComicWriterReportViewModel
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetComicChartUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComicWriterReportViewModelFactory :
    (Scope, ParametersHolder) -> ComicWriterReportViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ComicWriterReportViewModel {
        // The chart type is passed as the first injection parameter
        val type = params.elementAt<ChartType>(0, ChartType::class)
        // The use case is looked up in the scope on every call, so its lifetime follows whatever
        // definition it is registered with.
        return ComicWriterReportViewModel(type, scope.get<GetComicChartUseCase>())
    }
}
