/*
 * Chapter variant of BaseReplyCommentFragment, identical to the blog and story variants apart from
 * the endpoint. getSubmitCommentRequest sends the reply through UserAPI's replyChapterComment, and
 * newInstance packs the reply list and parent ID into the fragment's arguments.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ReplyCommentModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import io.reactivex.Single
import java.util.ArrayList

class ReplyCommentChapterFragment : BaseReplyCommentFragment() {
    /**
     * Returns a cold Single, so nothing is sent until the caller subscribes. The name and message
     * travel together in SubmitCommentRequestBody.
     */
    override fun getSubmitCommentRequest(
        userID: String,
        commentID: String,
        name: String,
        message: String,
    ): Single<ApiResult<DefaultTransactionModel>> =
        UserAPI.apiService
            .replyChapterComment(
                userID,
                commentID,
                SubmitCommentRequestBody(name, message),
            )

    companion object {
        fun newInstance(
            replyCommentModelArrayList: ArrayList<ReplyCommentModel>,
            parentCommentID: String,
        ) = ReplyCommentChapterFragment().apply {
            arguments =
                Bundle().apply {
                    // The Parcelable list carries the replies already shown, and the string holds
                    // the ID of the comment being replied to.
                    putParcelableArrayList("REPLY_COMMENT_DATA_KEY", replyCommentModelArrayList)
                    putString("REPLY_COMMENT_PARENT_ID_KEY", parentCommentID)
                }
        }
    }
}
