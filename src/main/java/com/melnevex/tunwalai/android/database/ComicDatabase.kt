/*
 * Room database that stores comic chapters in one table and exposes them through two views, shared
 * as one instance per process. getDatabase builds it lazily under a lock with double-checked
 * locking, and getInstance goes through the same path. Opening a version 1 file runs
 * MIGRATION_1_2, which adds the deletedList column, creates both views and then runs one more
 * statement from ComicChapterView. A downgrade drops and recreates the tables instead of failing.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.melnevex.tunwalai.android.dao.ComicDao
import com.melnevex.tunwalai.android.database.converters.ComicChapterImageTypeConverter
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import com.melnevex.tunwalai.android.database.model.ComicChapterView
import com.melnevex.tunwalai.android.database.model.ComicStoryView

@Database(
    entities = [ComicChapterEntity::class],
    views = [ComicChapterView::class, ComicStoryView::class],
    version = 2,
    exportSchema = true
)
@TypeConverters(ComicChapterImageTypeConverter::class)
abstract class ComicDatabase : RoomDatabase() {
    abstract fun comicDao(): ComicDao

    companion object {
        /**
         * Volatile lets the unlocked read in getDatabase see an instance that another thread
         * stored inside the lock.
         */
        @Volatile
        private var INSTANCE: ComicDatabase? = null

        fun getDatabase(
            context: Context
        ): ComicDatabase {
            var instance = INSTANCE

            if (instance == null) {
                synchronized(this) {
                    // INSTANCE is checked again inside the lock because another thread may have
                    // built it between the first check and the lock. The application context keeps
                    // the singleton from holding an Activity.
                    instance = INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        ComicDatabase::class.java,
                        "comic_database"
                    )
                        .fallbackToDestructiveMigrationOnDowngrade()
                        .addMigrations(MIGRATION_1_2)
                        .addCallback(object : RoomDatabase.Callback() {
                            override fun onOpen(db: SupportSQLiteDatabase) {
                                super.onOpen(db)
                            }
                        })
                        .build()

                    INSTANCE = instance
                }
            }
            // The non-null assertion holds because both paths leave instance assigned to a built
            // database.
            return instance!!
        }

        /**
         * Same single instance as getDatabase.
         */
        fun getInstance(context: Context): ComicDatabase = getDatabase(context)

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL needs a default for existing rows. The stored '' makes Gson return
                // null, so the converter reads those old rows as an empty deletedList.
                database.execSQL(
                    "ALTER TABLE comic_chapter_info " +
                            "ADD COLUMN deletedList " +
                            "TEXT NOT NULL DEFAULT ''"
                )
                // Version 2 reads its drafts through these views as well.
                database.execSQL("CREATE VIEW IF NOT EXISTS `comic_chapter` AS ${ComicChapterView.QUERY}")
                database.execSQL("CREATE VIEW IF NOT EXISTS `comic_story` AS ${ComicStoryView.QUERY}")
                // This runs only after both views exist in the upgraded file.
                database.execSQL(ComicChapterView.COMIC_CHAPTER_DELETE)
            }
        }
    }
}
