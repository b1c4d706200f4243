/*
 * Builds a SortComicChapterUseCase for Koin around the ComicWriterRepository resolved from the
 * calling scope, ignoring any parameters passed at injection time.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.comic.SortComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SortComicChapterUseCaseFactory: (Scope, ParametersHolder) -> SortComicChapterUseCase = { scope, _ ->
    SortComicChapterUseCase(
        comicWriterRepository = scope.get<ComicWriterRepository>()
    )
}
