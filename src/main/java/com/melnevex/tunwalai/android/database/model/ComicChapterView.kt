package com.melnevex.tunwalai.android.database.model

import androidx.room.DatabaseView

/**
 * The name ComicDao's queries give the drafts of comic_chapter_info. Each draft appears twice,
 * under its story id and under its own id as rawStoryId, because ComicDao is called with either
 * (a story's drafts, or one draft by chapter id). Only the story row has a parentId, so a draft
 * is counted once per story. isPublish is isOnline: a chapter already on the server.
 * COMIC_CHAPTER_DELETE deletes through the view.
 */
@DatabaseView(viewName = "comic_chapter", value = ComicChapterView.QUERY)
data class ComicChapterView(
  val id: String,
  val rawStoryId: String,
  val parentId: String?,
  val isPublish: Boolean
) {
  companion object {
    const val QUERY = "SELECT *, storyId AS rawStoryId, storyId AS parentId, isOnline AS isPublish " +
      "FROM comic_chapter_info UNION ALL SELECT *, id, NULL, isOnline FROM comic_chapter_info"
    const val COMIC_CHAPTER_DELETE = "CREATE TRIGGER IF NOT EXISTS `comic_chapter_delete` " +
      "INSTEAD OF DELETE ON `comic_chapter` BEGIN DELETE FROM comic_chapter_info WHERE id = OLD.id; END"
  }
}

/**
 * The stories that have drafts, as ComicDao.getStoryLocalDraftCount joins them.
 */
@DatabaseView(viewName = "comic_story", value = ComicStoryView.QUERY)
data class ComicStoryView(
  val id: String,
  val rawStoryId: String
) {
  companion object {
    const val QUERY = "SELECT DISTINCT storyId AS id, storyId AS rawStoryId FROM comic_chapter_info"
  }
}
