/*
 * Supplies a NovelChapterOptionRepository for Koin over the StoryWriterAPIRetro resolved from the
 * scope, matching the other novel chapter-option factories in output.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.StoryWriterAPIRetro
import com.melnevex.tunwalai.android.flow.coin.ChapterOptionRepository
import com.melnevex.tunwalai.android.flow.coin.NovelChapterOptionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NamedNovelChapterOptionRepositoryFactory: Function2<Scope, ParametersHolder, ChapterOptionRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChapterOptionRepository {
        // Nothing from the parameters holder is read; each call constructs a fresh repository
        // around the scoped API.
        return NovelChapterOptionRepository(scope.get(StoryWriterAPIRetro::class))
    }
}
