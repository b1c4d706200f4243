/*
 * Keeps one shared Room database of offline chapters and libraries for the signed-in user, plus
 * in-memory lists that track chapter downloads. Creating the instance runs initOrRefreshUser,
 * which closes any open database and opens a file named after the user's numeric id. That step
 * also upgrades older schemas one version at a time up to version 6. Chapter lookups go through
 * the chapter DAO and come back in reading order, and the lists are only appended to here.
 */
package com.melnevex.tunwalai.android.offline

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.AppConfig

class ContentComicOfflineManager {

    /**
     * The instance is built when the companion first loads, which opens the database, so Contextor
     * and AppConfig must already be usable by then.
     */
    companion object {
        val Instant = ContentComicOfflineManager()

        @get:JvmName("instantValue")
        val instant: ContentComicOfflineManager
            get() = Instant

        @JvmName("obtainInstant")
        fun getInstant(): ContentComicOfflineManager = Instant
    }

    /**
     * Replaced on each initOrRefreshUser call, so a reference kept from before a user switch
     * points at a closed database.
     */
    lateinit var db: OfflineComicDatabase
    val pref = PrefsComicOfflineContent()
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
                database.execSQL("ALTER TABLE library_comic_offline  ADD COLUMN downloadedAt TEXT")
            }
        }
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE chapter_comic_offline ADD COLUMN earlyAccessEndDateUtc TEXT")
            }
        }
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE chapter_comic_offline ADD COLUMN priceFlag TEXT")
                database.execSQL("ALTER TABLE library_comic_offline ADD COLUMN isNewType INTEGER")
            }
        }
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ALTER TABLE fails on a column that already exists, so this probe decides whether
                // the add runs at all.
                try {
                    // Try selecting the isComic column - if it exists, skip migration
                    database.query("SELECT isComic FROM library_comic_offline").close()
                } catch (e: Exception) {
                    // Column does not exist, so add it
                    database.execSQL("ALTER TABLE library_comic_offline ADD COLUMN isComic INTEGER NOT NULL DEFAULT 0")
                }
            }
        }
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE library_comic_offline ADD COLUMN exclusiveType INTEGER NOT NULL DEFAULT 0")
            }
        }

        // With no user info the id falls back to 0, so the file becomes library_comic_offline_0.
        val userId = AppConfig.getInstance()
                .userInfoModel?.authorizeModel?.melnevexNumericId ?: 0

        // On the first call, made from init, the property is still unset and close is skipped.
        if (::db.isInitialized) db.close()
        // A version 2 file runs 2→3, 3→4, 4→5 and 5→6 in turn, while a file newer than the schema
        // is dropped and recreated instead.
        db = Room.databaseBuilder(Contextor.getInstance().context, OfflineComicDatabase::class.java, "library_comic_offline_$userId")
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
     * Ties on indexOrder break by id compared as a number, so ids 9 and 12 at the same index come
     * out 9 then 12. A null DAO result becomes an empty list.
     */
    fun getAllChaptersFromStoryId(storyId: String): List<DbComicChapterReaderInfo> {
        return db.metaChapterDao().getAllFromStoryId(storyId)?.sortedWith(
                Comparator { o1, o2 ->
                    var value = o1.indexOrder.compareTo(o2.indexOrder)
                    if (value == 0) {
                        // An id that cannot be converted to a Long counts as 0, so it sorts ahead
                        // of positive ids at the same index.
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
