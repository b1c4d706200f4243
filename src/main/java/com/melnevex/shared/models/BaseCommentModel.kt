/*
 * Stores commentCount separately from the nullable, reassignable comments list, so the count is
 * not taken from the list's size.
 */
package com.melnevex.shared.models

data class BaseCommentModel (
    var commentCount: Long = 0,
    var comments: MutableList<CommentModel>? = mutableListOf()
)
