/*
 * Builds a GetComicChapterUseCase for Koin, giving it both the ComicWriterRepository and the
 * ComicDatabase resolved from the calling scope. Any injection parameters are ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.GetComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetComicChapterUseCaseFactory: (Scope, ParametersHolder) -> GetComicChapterUseCase = { scope, _ ->
    GetComicChapterUseCase(
        comicWriterRepository = scope.get<ComicWriterRepository>(),
        comicDatabase = scope.get<ComicDatabase>()
    )
}
