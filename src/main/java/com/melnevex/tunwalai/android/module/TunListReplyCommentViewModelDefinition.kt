/*
 * Builds a TunListReplyCommentViewModel for Koin, handing it the ReplyCommentRepository found in
 * the scope. Parameters passed at resolution are not read, so callers cannot vary the result.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.TunListReplyCommentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TunListReplyCommentViewModelDefinition : Function2<Scope, ParametersHolder, TunListReplyCommentViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): TunListReplyCommentViewModel {
        return TunListReplyCommentViewModel(viewModel.get<ReplyCommentRepository>())
    }
}
