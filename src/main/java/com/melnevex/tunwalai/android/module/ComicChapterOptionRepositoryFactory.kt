/*
 * Supplies a comic ChapterOptionRepository for Koin backed by the WriterService resolved from the
 * scope, not by the story writer API that the novel variants use.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.flow.coin.ChapterOptionRepository
import com.melnevex.tunwalai.android.flow.coin.ComicChapterOptionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComicChapterOptionRepositoryFactory : Function2<Scope, ParametersHolder, ChapterOptionRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChapterOptionRepository {
        // A new repository is built on every invocation; no parameters are used.
        return ComicChapterOptionRepository(scope.get(WriterService::class))
    }
}
