/*
 * Koin definition that builds an EditNovelViewModel from the GetWriterStoryCategoryUseCase in the
 * calling scope and ignores any injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.domain.GetWriterStoryCategoryUseCase
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditNovelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditNovelViewModelFactory : (Scope, ParametersHolder) -> EditNovelViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): EditNovelViewModel {
        // Resolution fails at injection time if no GetWriterStoryCategoryUseCase definition is
        // reachable.
        return EditNovelViewModel(scope.get<GetWriterStoryCategoryUseCase>())
    }
}
