/*
 * Builds a chapter-detail repository for Koin from two positional string parameters. It passes
 * both ids, a local data source, a remote data source and the shared ChapterDetailUtil object to
 * ChapterDetailRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.reader.ChapterDetailRepository
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailRepositoryImpl
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailUtil
import com.melnevex.tunwalai.android.flow.reader.LocalChapterDetailDataSource
import com.melnevex.tunwalai.android.flow.reader.RemoteChapterDetailDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChapterDetailRepositoryFactory : Function2<Scope, ParametersHolder, ChapterDetailRepository> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ChapterDetailRepository {
        // Parameters are read by position, so callers must pass the story id first and the chapter
        // id second; swapping them raises no type error because both are strings.
        val storyId = holder.elementAt<String>(0, String::class)
        val chapterId = holder.elementAt<String>(1, String::class)
        return ChapterDetailRepositoryImpl(
            storyId,
            chapterId,
            LocalChapterDetailDataSource(ChapterDetailUtil, storyId),
            RemoteChapterDetailDataSource(),
            ChapterDetailUtil
        )
    }
}
