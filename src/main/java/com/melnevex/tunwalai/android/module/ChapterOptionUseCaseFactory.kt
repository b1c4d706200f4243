/*
 * Builds a GetChapterOptionUseCase whose repository depends on the content type the caller passes,
 * so one factory serves several content types.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.ChapterOptionRepository
import com.melnevex.tunwalai.android.flow.coin.domain.GetChapterOptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val ChapterOptionUseCaseFactory: (Scope, ParametersHolder) -> GetChapterOptionUseCase = { scope, paramsHolder ->
    val displayContent = paramsHolder.elementAt<DisplayContent.ContentType>(0, DisplayContent.ContentType::class)
    GetChapterOptionUseCase(
        chapterOptionRepository = scope.get<ChapterOptionRepository>(named(displayContent))
    )
}
