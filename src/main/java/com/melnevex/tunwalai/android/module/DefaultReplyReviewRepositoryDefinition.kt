/*
 * Creates the default reply-review repository from the Koin scope's ebook writer API client, using
 * the ebook reply implementation.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.flow.review.ReplyReviewEbookRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultReplyReviewRepositoryDefinition : Function2<Scope, ParametersHolder, ReplyReviewRepository> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ReplyReviewRepository {
        // The default case resolves to the same type and dependency as the ebook reply definition.
        // Any caller that asks for the default receives ebook reply behaviour.
        return ReplyReviewEbookRepositoryImpl(scope.get(EbookWriterAPIRetro::class, null, null))
    }
}
