/*
 * Groups intro segments with a story id, a group id and an isModify flag.
 */
package com.melnevex.shared.models.novel

import com.melnevex.library.writer.novel.model.BaseSegment

class NovelIntroInfo {

    var segments: List<BaseSegment>? = null
    var isModify: Boolean = false
    var storyId: String = ""
    var groupId: Int? = 0

}
