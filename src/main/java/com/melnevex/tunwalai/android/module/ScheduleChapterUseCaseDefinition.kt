/*
 * Koin definition that builds the chapter scheduling use case around the chapter-info repository
 * resolved from the Koin scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.reader.CatalogChapterInfoRepository
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScheduleChapterUseCaseDefinition : Function2<Scope, ParametersHolder, ScheduleChapterUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ScheduleChapterUseCase {
        // Needs a CatalogChapterInfoRepository definition, such as
        // CatalogChapterInfoRepositoryDefinition, reachable from this scope, or get throws.
        return ScheduleChapterUseCase(scope.get<CatalogChapterInfoRepository>())
    }
}
