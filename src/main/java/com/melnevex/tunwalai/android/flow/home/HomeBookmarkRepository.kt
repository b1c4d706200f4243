/*
 * Suspending lookups for a user's bookmarks, either all together or by novel, comic or ebook; each
 * may return null instead of a list.
 */
package com.melnevex.tunwalai.android.flow.home

import com.melnevex.shared.models.home.HomeBookmarkModel

interface HomeBookmarkRepository {
  suspend fun getHomeBookmarks(userId: String): List<HomeBookmarkModel>?
  suspend fun getNovelBookmarks(userId: String): List<HomeBookmarkModel>?
  suspend fun getComicBookmarks(userId: String): List<HomeBookmarkModel>?
  suspend fun getEbookBookmarks(userId: String): List<HomeBookmarkModel>?
}
