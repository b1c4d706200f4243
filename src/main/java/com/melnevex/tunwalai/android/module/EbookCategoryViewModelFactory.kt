/*
 * Koin definition that builds an EbookCategoryViewModel from the GetWriterEbookCategoryUseCase in
 * the calling scope and ignores injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.flow.writer.ebook.GetWriterEbookCategoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EbookCategoryViewModelFactory: (Scope, ParametersHolder) -> EbookCategoryViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): EbookCategoryViewModel {
        // Resolution fails at injection time if no GetWriterEbookCategoryUseCase definition is
        // reachable.
        return EbookCategoryViewModel(scope.get<GetWriterEbookCategoryUseCase>())
    }
}
