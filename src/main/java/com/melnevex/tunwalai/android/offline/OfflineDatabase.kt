/*
 * A Room database for offline content that exposes its library DAO and its chapter DAO.
 */
package com.melnevex.tunwalai.android.offline

import androidx.room.RoomDatabase
import com.melnevex.shared.models.offline.DbChapterReaderDao
import com.melnevex.tunwalai.android.offline.model.MetaLibraryDao

abstract class OfflineDatabase : RoomDatabase() {
  abstract fun libraryDao(): MetaLibraryDao
  abstract fun metaChapterDao(): DbChapterReaderDao
}
