/*
 * Supplies Koin with the comment-reply repository, which needs three services (the catalog, member
 * and user APIs), each resolved from the requesting scope.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReplyCommentRepositoryFactory : Function2<Scope, ParametersHolder, ReplyCommentRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReplyCommentRepository {
        // If any one of the three types has no definition, get throws and no repository is built.
        return ReplyCommentRepositoryImpl(catalogApi = scope.get(), memberApi = scope.get(), userApi = scope.get())
    }
}
