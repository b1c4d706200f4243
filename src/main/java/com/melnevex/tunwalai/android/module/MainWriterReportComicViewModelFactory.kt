/*
 * Koin definition that builds a MainWriterReportComicViewModel from the
 * GetWriterReportComicListUseCase in the calling scope. Unlike the chart view model, it reads no
 * injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer_report.comic.MainWriterReportComicViewModel
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetWriterReportComicListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainWriterReportComicViewModelFactory :
    (Scope, ParametersHolder) -> MainWriterReportComicViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MainWriterReportComicViewModel {
        // WriterReportViewModelDefinition registers this as factory, so each request gets a new
        // view model.
        return MainWriterReportComicViewModel(scope.get<GetWriterReportComicListUseCase>())
    }
}
