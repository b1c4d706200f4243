/*
 * Contract for saving a reader's bookmark on a story at a chapter.
 */
package com.melnevex.tunwalai.android.flow.reader

interface SaveStoryBookmarkRepository {
    suspend fun execute(melnevexId: String, storyId: String, chapterId: Int)
}
