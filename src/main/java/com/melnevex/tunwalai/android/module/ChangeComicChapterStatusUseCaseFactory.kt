/*
 * Builds a ChangeComicChapterStatusUseCase for Koin around the ComicWriterRepository resolved from
 * the calling scope, ignoring any parameters passed at injection time.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.comic.domain.ChangeComicChapterStatusUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChangeComicChapterStatusUseCaseFactory: (Scope, ParametersHolder) -> ChangeComicChapterStatusUseCase = { scope, _ ->
    ChangeComicChapterStatusUseCase(
        comicWriterRepository = scope.get<ComicWriterRepository>()
    )
}
