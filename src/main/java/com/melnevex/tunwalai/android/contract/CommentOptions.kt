/*
 * Holds the id, comment type and allow-comment flag; equality compares all three.
 */
package com.melnevex.tunwalai.android.contract

import com.melnevex.tunwalai.android.fragment.BaseCommentFragment

data class CommentOptions(val id: String, val commentType: BaseCommentFragment.CommentType, val isAllowedComment: Boolean)
