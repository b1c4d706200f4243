/*
 * Carries a chapter, its position and an action code, ACTION_DOWNLOAD or ACTION_DELETE.
 */
package com.melnevex.shared.models.event

import com.melnevex.shared.models.ChapterModel

class ChapterAction(
    val position: Int,
    val chapterInfo: ChapterModel,
    val action: Int
) {
    companion object {
        val ACTION_DOWNLOAD: Int = 0
        val ACTION_DELETE: Int = 1
    }
}
