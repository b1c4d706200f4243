/*
 * Builds a DeleteComicLocalImageUseCase around the Android Context held by Koin, which requires
 * Koin to have been started with androidContext.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DeleteComicLocalImageUseCaseFactory: (Scope, ParametersHolder) -> DeleteComicLocalImageUseCase = { scope, _ ->
    DeleteComicLocalImageUseCase(
        context = scope.androidContext()
    )
}
