/*
 * Builds the reader view model from two caller-supplied strings, a domain URL and then a chapter
 * id. It passes both on when resolving ChapterDetailRepository, and takes the other three
 * dependencies from the container without parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.reader.ChapterDetailRepository
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkRepository
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

val NovelViewModelDefinition: Scope.(ParametersHolder) -> NovelViewModel<Any> = {
    val domainUrl: String = it.elementAt(0, String::class)
    val chapterId: String = it.elementAt(1, String::class)
    val paramsChapterDetail: ParametersDefinition = { parametersOf(domainUrl, chapterId) }

    val chapterDetailRepository: ChapterDetailRepository = get(parameters = paramsChapterDetail)
    val saveStoryBookmarkRepository: SaveStoryBookmarkRepository = get()
    val dispatcher: CoroutineDispatcherProvider = get()
    val shareQuoteManager: ShareQuoteManager = get()

    NovelViewModel(
        chapterDetailRepository,
        saveStoryBookmarkRepository,
        dispatcher,
        shareQuoteManager
    )
}
