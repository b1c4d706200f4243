/*
 * Registers both writer report comic view models as Koin factories, so each request gets a new
 * instance.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer_report.comic.ComicWriterReportViewModel
import com.melnevex.tunwalai.android.flow.writer_report.comic.MainWriterReportComicViewModel
import org.koin.core.module.Module

object WriterReportViewModelDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            factory<MainWriterReportComicViewModel>(definition = MainWriterReportComicViewModelFactory)
            // Callers must pass a ChartType as the first parameter, because
            // ComicWriterReportViewModelFactory reads it from index 0.
            factory<ComicWriterReportViewModel>(definition = ComicWriterReportViewModelFactory)
        }
    }
}
