/*
 * Builds a GetEbookDetailUseCase for Koin by resolving the GetEbookDetailRepository from the scope
 * with no qualifier and no parameters. Any parameters passed to the definition are ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepository
import com.melnevex.tunwalai.android.usecase.GetEbookDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetEbookDetailUseCaseFactory : (Scope, ParametersHolder) -> GetEbookDetailUseCase {

    override fun invoke(scope: Scope, p1: ParametersHolder): GetEbookDetailUseCase {
        return GetEbookDetailUseCase(scope.get(GetEbookDetailRepository::class, null, null))
    }
}
