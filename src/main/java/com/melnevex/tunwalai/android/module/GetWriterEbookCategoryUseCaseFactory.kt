/*
 * Builds a GetWriterEbookCategoryUseCase for Koin. It resolves its single dependency from the
 * scope by its inferred type and ignores any definition parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.ebook.GetWriterEbookCategoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetWriterEbookCategoryUseCaseFactory: (Scope, ParametersHolder) -> GetWriterEbookCategoryUseCase {
    override fun invoke(scope: Scope, it: ParametersHolder): GetWriterEbookCategoryUseCase =
        GetWriterEbookCategoryUseCase(scope.get())
}
