/*
 * Creates the ebook reply-review repository by giving the scope's ebook writer API client to
 * ReplyReviewEbookRepositoryImpl.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.flow.review.ReplyReviewEbookRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EbookReplyReviewRepositoryDefinition : Function2<Scope, ParametersHolder, ReplyReviewRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ReplyReviewRepository {
        // This matches the default reply definition line for line, so both return the same
        // implementation type.
        return ReplyReviewEbookRepositoryImpl(scope.get(EbookWriterAPIRetro::class, null, null))
    }
}
