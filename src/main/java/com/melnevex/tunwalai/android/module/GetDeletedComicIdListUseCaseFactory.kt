/*
 * Builds a GetDeletedComicIdListUseCase for Koin around the ComicWriterRepository resolved from
 * the calling scope, ignoring any parameters passed at injection time.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.my_story.comic.GetDeletedComicIdListUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetDeletedComicIdListUseCaseFactory: (Scope, ParametersHolder) -> GetDeletedComicIdListUseCase = { scope, _ ->
    GetDeletedComicIdListUseCase(
        comicWriterRepository = scope.get<ComicWriterRepository>()
    )
}
