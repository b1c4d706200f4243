/*
 * Koin definition function that builds a GetComicMetaDataUseCase from the ComicWriterRepository
 * resolved in the given scope, ignoring parameters passed at injection time.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetComicMetaDataUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetComicMetaDataUseCaseFactory : (Scope, ParametersHolder) -> GetComicMetaDataUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): GetComicMetaDataUseCase {
        // Throws if the scope has no ComicWriterRepository definition.
        val comicWriterRepository = factory.get<ComicWriterRepository>()
        return GetComicMetaDataUseCase(comicWriterRepository)
    }
}
