/*
 * Describes a wrapped value of type T along with flags, display text, image locations and
 * engagement counts.
 */
package com.melnevex.shared.models.services.imodel

interface IChapterViewInfo<T> {
    val info: T
    val isNew: Boolean
    val isHidden: Boolean

    val title: String
    val imageUrl: String
    val localImagePath: String
    val updatedAt: String

    val totalComment: Int
    val totalLike: Int
    val totalUnLike: Int
    val statJoyCount: Int
}
