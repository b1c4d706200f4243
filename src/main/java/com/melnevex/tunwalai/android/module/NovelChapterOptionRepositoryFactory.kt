/*
 * Supplies a ChapterOptionRepository for Koin by wrapping the StoryWriterAPIRetro from the scope
 * in NovelChapterOptionRepository; parameters are ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.StoryWriterAPIRetro
import com.melnevex.tunwalai.android.flow.coin.ChapterOptionRepository
import com.melnevex.tunwalai.android.flow.coin.NovelChapterOptionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NovelChapterOptionRepositoryFactory : Function2<Scope, ParametersHolder, ChapterOptionRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChapterOptionRepository {
        // The API is resolved through the scope, so this works only where StoryWriterAPIRetro has
        // a Koin definition.
        return NovelChapterOptionRepository(scope.get(StoryWriterAPIRetro::class))
    }
}
