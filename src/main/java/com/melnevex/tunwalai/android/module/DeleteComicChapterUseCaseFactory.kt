/*
 * Builds a DeleteComicChapterUseCase for Koin from the comic writer repository, the ComicDatabase
 * and the local image deletion use case. All three are resolved from the calling scope, and
 * injection parameters are ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.DeleteComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DeleteComicChapterUseCaseFactory: (Scope, ParametersHolder) -> DeleteComicChapterUseCase = { scope, _ ->
    DeleteComicChapterUseCase(
        comicWriterRepository = scope.get<ComicWriterRepository>(),
        comicDatabase = scope.get<ComicDatabase>(),
        deleteComicLocalImageUseCase = scope.get<DeleteComicLocalImageUseCase>()
    )
}
