/*
 * A Room database for offline comics that exposes library and chapter DAOs.
 */
package com.melnevex.tunwalai.android.offline

import androidx.room.RoomDatabase
import com.melnevex.shared.models.offline.DbChapterReaderComicDao
import com.melnevex.shared.models.offline.MetaLibraryComicDao

abstract class OfflineComicDatabase : RoomDatabase() {
  abstract fun libraryDao(): MetaLibraryComicDao
  abstract fun metaChapterDao(): DbChapterReaderComicDao

  /**
   * Empties both tables of OfflineComicDatabase_Impl in one transaction.
   */
  override fun clearAllTables() {
    // Only the two named tables are emptied, so any other table keeps its rows.
    performClear(false, "library_comic_offline", "chapter_comic_offline")
  }
}
