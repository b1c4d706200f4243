/*
 * Supplies a ComicWriterRepository for Koin by handing the WriterService resolved from the scope
 * to ComicWriterRepositoryImpl, ignoring parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComicWriterRepositoryFactory : Function2<Scope, ParametersHolder, ComicWriterRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): ComicWriterRepository {
        // The scope lookup runs each time this factory is invoked, so the dependency must already
        // be defined when the repository is first requested.
        return ComicWriterRepositoryImpl(scope.get(WriterService::class))
    }
}
