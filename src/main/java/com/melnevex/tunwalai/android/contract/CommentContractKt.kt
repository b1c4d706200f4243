/*
 * Builds the launch input for CommentContract by wrapping the three values in a CommentOptions
 * inside a CommentContractOptions.
 */
@file:JvmName("CommentContractKt")

package com.melnevex.tunwalai.android.contract

import com.melnevex.tunwalai.android.fragment.BaseCommentFragment

fun contract(id: String, commentType: BaseCommentFragment.CommentType, isAllowedComment: Boolean): CommentContractOptions {
    return CommentContractOptions(CommentOptions(id, commentType, isAllowedComment))
}
