/*
 * Builds the Room database for ebook_content drafts and hands out one shared instance per process.
 * getDatabase reads the volatile INSTANCE first and only locks when it is null, so later calls
 * skip the lock. Opening a file with a newer schema version drops and recreates the table instead
 * of failing.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter
import com.melnevex.tunwalai.android.dao.EbookDao
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

/**
 * Local drafts of ebook chapters (table ebook_content), keyed by chapter id and grouped by the
 * ebook they belong to.
 */
@Database(entities = [DraftEbookContentInfo::class], version = 1, exportSchema = false)
@TypeConverters(BaseSegmentConverter::class)
abstract class EbookDatabase : RoomDatabase() {
    /**
     * The generated subclass creates this DAO on first call and returns the same one after.
     */
    abstract fun ebookDao(): EbookDao

    companion object {
        @Volatile
        private var INSTANCE: EbookDatabase? = null

        fun getDatabase(
            context: Context
        ): EbookDatabase {
            var instance = INSTANCE

            if (instance == null) {
                synchronized(this) {
                    // INSTANCE is read again inside the lock because another thread may have built
                    // it while this one waited; applicationContext keeps the singleton from
                    // holding an Activity.
                    instance = INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        EbookDatabase::class.java,
                        "ebook_database"
                    )
                        .fallbackToDestructiveMigrationOnDowngrade()
                        .build()

                    INSTANCE = instance
                }
            }
            // The value cannot be null here: it was either read non-null or assigned inside the
            // lock.
            return instance!!
        }
    }
}
