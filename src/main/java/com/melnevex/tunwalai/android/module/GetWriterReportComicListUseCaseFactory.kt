/*
 * Koin definition function that builds a GetWriterReportComicListUseCase from the scope's
 * WriterReportRepository, the same type GetComicChartUseCaseFactory resolves. Injection parameters
 * are ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepository
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetWriterReportComicListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetWriterReportComicListUseCaseFactory : (Scope, ParametersHolder) -> GetWriterReportComicListUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): GetWriterReportComicListUseCase {
        // Throws if no WriterReportRepository definition is visible from this scope.
        val writerReportRepository = factory.get<WriterReportRepository>()
        return GetWriterReportComicListUseCase(writerReportRepository)
    }
}
