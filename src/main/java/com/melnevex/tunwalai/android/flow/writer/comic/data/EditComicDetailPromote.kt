/*
 * Holds the latest promotion time as a nullable string.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.data

data class EditComicDetailPromote(
    val lastestPromoteDatetime: String?,
)
