/*
 * Holds a story id paired with a whole-number discount percentage.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.data

data class EditComicDetailDiscount(
    val storyId: String,
    val discountPercent: Int,
)
