/*
 * Koin definition function that wraps the scope's WriterReportRepository in a
 * GetComicChartUseCase, with no injection parameters read.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepository
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetComicChartUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetComicChartUseCaseFactory : (Scope, ParametersHolder) -> GetComicChartUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): GetComicChartUseCase {
        // The same repository type also feeds GetWriterReportComicListUseCaseFactory.
        val writerReportRepository = factory.get<WriterReportRepository>()
        return GetComicChartUseCase(writerReportRepository)
    }
}
