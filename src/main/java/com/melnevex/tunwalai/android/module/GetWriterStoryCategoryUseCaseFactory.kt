/*
 * Builds a GetWriterStoryCategoryUseCase for Koin. It resolves its single dependency from the
 * scope by its inferred type and ignores any definition parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.domain.GetWriterStoryCategoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetWriterStoryCategoryUseCaseFactory: (Scope, ParametersHolder) -> GetWriterStoryCategoryUseCase {
    override fun invoke(scope: Scope, it: ParametersHolder): GetWriterStoryCategoryUseCase =
        GetWriterStoryCategoryUseCase(scope.get())
}
