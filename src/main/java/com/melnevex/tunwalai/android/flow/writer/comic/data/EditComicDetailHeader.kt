/*
 * Carries the header data for a story being edited: cover image, title, writer, category, last
 * update date, keywords, and the comic, exclusive and end flags.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.data

import com.melnevex.shared.models.enums.ExclusiveType

data class EditComicDetailHeader(
    val storyId: String,
    val imageUrl: String,
    val title: String,
    val writerName: String,
    val categoryName: String,
    val lastUpdateDate: String,
    val keywords: List<String>,
    val isComic: Boolean,
    val exclusiveType: ExclusiveType,
    val isEnd: Boolean,
)
