/*
 * Reply-thread screen for story comments, built on DefaultReplyCommentFragment. It differs from
 * the chapter variant only in sending new replies through submitStoryReplyComment.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.os.Bundle
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoryReplyCommentFragment : DefaultReplyCommentFragment() {

    companion object {
        /**
         * Passes commentId through the arguments bundle under KEY_COMMENT_ID, so the value is
         * restored when the fragment is recreated.
         */
        fun newInstance(commentId: String): StoryReplyCommentFragment {
            return StoryReplyCommentFragment().also {
                val bundle = Bundle()
                bundle.putString("KEY_COMMENT_ID", commentId)
                it.arguments = bundle
            }
        }
    }


    /**
     * Returns the story submit flow from the inherited mViewModel.
     */
    override suspend fun getSubmitCommentRequest(
        commentId: String,
        parentId: String,
        message: String,
        targetId: String
    ): Flow<Result<Unit>> {
        return mViewModel.submitStoryReplyComment(commentId, parentId, message, targetId)
    }
}
