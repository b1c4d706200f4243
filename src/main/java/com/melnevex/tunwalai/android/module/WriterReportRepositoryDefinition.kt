/*
 * Supplies the writer report repository to Koin. WriterService is resolved from the scope and
 * passed to WriterReportRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepository
import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WriterReportRepositoryDefinition : Function2<Scope, ParametersHolder, WriterReportRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): WriterReportRepository {
        // This is the only definition here that depends on WriterService. Resolution fails if that
        // service has no unqualified binding in the scope.
        return WriterReportRepositoryImpl(scope.get(WriterService::class, null, null))
    }
}
