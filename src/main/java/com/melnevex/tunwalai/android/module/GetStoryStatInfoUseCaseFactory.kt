/*
 * Builds a GetStoryStatInfoUseCase for Koin on top of the StoryStatInfoRepository found in the
 * given scope. It uses no qualifier and no parameters, so any parameters passed to the definition
 * go unused.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepository
import com.melnevex.tunwalai.android.usecase.GetStoryStatInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetStoryStatInfoUseCaseFactory : (Scope, ParametersHolder) -> GetStoryStatInfoUseCase {

    override fun invoke(scope: Scope, p1: ParametersHolder): GetStoryStatInfoUseCase {
        return GetStoryStatInfoUseCase(scope.get(StoryStatInfoRepository::class, null, null))
    }
}
