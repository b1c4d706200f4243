/*
 * Supplies the diff rules for CommentAdapter. Any two headers count as the same item, and two
 * comment items match only by their data id. Contents are compared with equals, so a header whose
 * count changed is rebound in place rather than removed and re-added.
 */
@file:JvmName("CommentAdapterKt")

package com.melnevex.tunwalai.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.DefaultCommentTypeModel

val COMMENT_LIST_DIFF_CALLBACK = object : DiffUtil.ItemCallback<DefaultCommentTypeModel>() {
    override fun areItemsTheSame(oldItem: DefaultCommentTypeModel, newItem: DefaultCommentTypeModel): Boolean {
        return (oldItem is DefaultCommentTypeModel.Header && newItem is DefaultCommentTypeModel.Header)
                ||
                (oldItem is DefaultCommentTypeModel.Item && newItem is DefaultCommentTypeModel.Item && oldItem.data.id == newItem.data.id)
    }

    override fun areContentsTheSame(oldItem: DefaultCommentTypeModel, newItem: DefaultCommentTypeModel): Boolean =
        oldItem == newItem
}
