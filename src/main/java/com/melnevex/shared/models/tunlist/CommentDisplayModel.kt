/*
 * Sealed list entries: either a wrapped comment or a header with a size.
 */
package com.melnevex.shared.models.tunlist

sealed class CommentDisplayModel {
    data class Item(val data: PagedCommentResponseModel) : CommentDisplayModel()
    data class Header(val size: Int) : CommentDisplayModel()
}
