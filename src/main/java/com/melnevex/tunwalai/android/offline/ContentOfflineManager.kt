/*
 * Holds a single shared Room database of offline chapters and library entries for the current
 * user, alongside in-memory lists used while chapters download. Creating the instance calls
 * initOrRefreshUser, which closes any open database and builds one whose file name carries the
 * user's numeric id. That step also migrates older schemas step by step to version 6. Reads of a
 * story's chapters go through the chapter DAO and are returned in reading order, and nothing here
 * clears the lists.
 */
package com.melnevex.tunwalai.android.offline

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.AppConfig

class ContentOfflineManager {

    /**
     * Building the companion creates the instance and so opens the database, which requires
     * Contextor and AppConfig to be ready at first access.
     */
    companion object {
        val Instant = ContentOfflineManager()

        @get:JvmName("instantValue")
        val instant: ContentOfflineManager
            get() = Instant

        @JvmName("obtainInstant")
        fun getInstant(): ContentOfflineManager = Instant
    }

    /**
     * Reassigned whenever initOrRefreshUser runs, so code that cached the old value holds a closed
     * database after a user change.
     */
    lateinit var db: OfflineDatabase
    val pref = PrefsOfflineContent()
    val queue = mutableListOf<Any>()
    var listDownloadedQueue = mutableListOf<ChapterModel>()

    val listStackChapterId = mutableListOf<String?>()
    val listOfSuccessChapterId = mutableListOf<String?>()
    val listOfFailChapterId = mutableListOf<String?>()
    var listErrorChapter = mutableListOf<Any>()

    init {
        initOrRefreshUser()
    }

    fun initOrRefreshUser() {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE library_offline  ADD COLUMN downloadedAt TEXT")
            }
        }
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE chapter_offline ADD COLUMN earlyAccessEndDateUtc TEXT")
            }
        }
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE chapter_offline ADD COLUMN priceFlag TEXT")
                database.execSQL("ALTER TABLE library_offline ADD COLUMN isNewType INTEGER")
            }
        }
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adding a column that already exists makes ALTER TABLE fail, so the select probes
                // for it first.
                try {
                    // Try selecting the isComic column - if it exists, skip migration
                    database.query("SELECT isComic FROM library_offline").close()
                } catch (e: Exception) {
                    // Column does not exist, so add it
                    database.execSQL("ALTER TABLE library_offline ADD COLUMN isComic INTEGER NOT NULL DEFAULT 0")
                }
            }
        }
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE library_offline ADD COLUMN exclusiveType INTEGER NOT NULL DEFAULT 0")
            }
        }

        // A missing user chain yields 0, naming the file library_offline_0.
        val userId = AppConfig.getInstance()
                .userInfoModel?.authorizeModel?.melnevexNumericId ?: 0

        // Skipped during the first call from init, when the property has no value yet.
        if (this::db.isInitialized) db.close()
        // Migrations chain, so a version 3 file runs 3→4, 4→5 and 5→6, and a file with a higher
        // version than the schema is wiped and rebuilt.
        db = Room.databaseBuilder(Contextor.getInstance().context, OfflineDatabase::class.java, "library_offline_$userId")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6)
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
    }

    fun addSuccessChapterId(chapterId: String) {
        listOfSuccessChapterId.add(chapterId)
    }

    fun addFailChapterId(chapterId: String) {
        listOfFailChapterId.add(chapterId)
    }

    /**
     * Rows sort by indexOrder, with ties settled by numeric id, so ids 9 and 12 at the same index
     * give 9 first. If the DAO returns null, the result is an empty list.
     */
    fun getAllChaptersFromStoryId(storyId: String): List<DbChapterReaderInfo> {
        return db.metaChapterDao().getAllFromStoryId(storyId)?.sortedWith(
                Comparator { o1, o2 ->
                    var value = o1.indexOrder.compareTo(o2.indexOrder)
                    if (value == 0) {
                        // When an id cannot be converted to a Long it compares as 0, placing it
                        // before positive ids at the same index.
                        value = try {
                            o1.id.toLong()
                        } catch (e: Exception) {
                            0L
                        }.compareTo(
                                try {
                                    o2.id.toLong()
                                } catch (e: Exception) {
                                    0L
                                }
                        )
                    }
                    value
                }
        ) ?: listOf()
    }

}
