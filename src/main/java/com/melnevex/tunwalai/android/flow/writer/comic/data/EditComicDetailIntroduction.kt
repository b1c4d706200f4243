/*
 * Wraps an optional list of segment entries, which is null unless one is supplied.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.data

import com.melnevex.shared.models.novel.GodSegmentInfo

data class EditComicDetailIntroduction(
    val segments: List<GodSegmentInfo>? = null,
)
