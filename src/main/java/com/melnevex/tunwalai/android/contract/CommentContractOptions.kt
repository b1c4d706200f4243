/*
 * Wraps a CommentOptions and exposes its id, comment type and allow-comment flag as read-only
 * pass-through properties, which CommentContract.createIntent reads.
 */
package com.melnevex.tunwalai.android.contract

import com.melnevex.tunwalai.android.fragment.BaseCommentFragment

class CommentContractOptions(val options: CommentOptions) {

    val id: String
        get() {
            return options.id
        }

    val commentType: BaseCommentFragment.CommentType
        get() {
            return options.commentType
        }

    @get:JvmName("getIsAllowedComment")
    val isAllowedComment: Boolean
        get() {
            return options.isAllowedComment
        }
}
