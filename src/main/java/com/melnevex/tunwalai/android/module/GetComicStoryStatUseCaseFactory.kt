/*
 * Builds a GetComicStoryStatUseCase for Koin around the ComicWriterRepository resolved from the
 * calling scope, ignoring any parameters passed at injection time.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.my_story.comic.GetComicStoryStatUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetComicStoryStatUseCaseFactory: (Scope, ParametersHolder) -> GetComicStoryStatUseCase = { scope, _ ->
    GetComicStoryStatUseCase(
        comicWriterRepository = scope.get<ComicWriterRepository>()
    )
}
