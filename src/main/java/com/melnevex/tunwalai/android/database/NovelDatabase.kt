/*
 * Declares the Room database for local novel and chat-story drafts and hands out one shared
 * instance per process. Callers go through getDatabase, which builds the database from the
 * application context on first use and returns the same object afterwards. The three DAO accessors
 * then reach the six entity tables. clearAllTables wipes those same tables by name, so its list
 * has to follow the entity list when an entity is added or renamed.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.melnevex.shared.models.chatwriter.RoomChatContentEvent
import com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo
import com.melnevex.shared.models.converter.StringListConverter
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.novel.StoryDetailInfo
import com.melnevex.shared.models.novel.StoryPriceType
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter
import com.melnevex.tunwalai.android.converter.IntListConverter
import com.melnevex.tunwalai.android.dao.CharacterDao
import com.melnevex.tunwalai.android.dao.ChatDao
import com.melnevex.tunwalai.android.dao.StoryDao

/**
 * Local drafts of novels and chat stories: characters, chapter bodies, introductions, story
 * details, chat events and social comments. Version 6 matches NovelDatabase_Impl.
 */
@Database(
    entities = [
        CharacterChat::class,
        ReqUpdateNovelBody::class,
        NovelIntroInfo::class,
        StoryDetailInfo::class,
        RoomChatContentEvent::class,
        RoomChatSocialCommentInfo::class
    ],
    version = 6,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO of this database, so any column type they cover
 * can be stored without per-field annotations.
 */
@TypeConverters(
    BaseSegmentConverter::class,
    IntListConverter::class,
    StringListConverter::class,
    StoryPriceType.TypeConverter::class
)
abstract class NovelDatabase : RoomDatabase() {
    /**
     * Room supplies the bodies in its generated subclass; each accessor reaches the tables of one
     * group of entities.
     */
    abstract fun characterDao(): CharacterDao
    abstract fun storyDao(): StoryDao
    abstract fun chatDao(): ChatDao

    /**
     * Empties the six tables of NovelDatabase_Impl in one transaction.
     */
    override fun clearAllTables() {
        // Only the names listed here are emptied, so a table missing from this list keeps its rows
        // after a clear.
        performClear(
            false,
            "character_info",
            "novel_content_body",
            "novel_introduction",
            "novel_story_detail",
            "chat_content_event",
            "chat_social_comment"
        )
    }

    companion object {
        /**
         * Volatile makes a database written by one thread under the lock visible to threads that
         * read INSTANCE without taking it.
         */
        @Volatile
        private var INSTANCE: NovelDatabase? = null

        fun getDatabase(
            context: Context
        ): NovelDatabase {
            // Reading the field once into a local lets the common path return without locking once
            // a database exists.
            var instance = INSTANCE

            if (instance == null) {
                // INSTANCE is checked again inside the lock, so two threads that both saw null
                // still build only one database.
                synchronized(this) {
                    // A downgrade drops and recreates the tables instead of throwing. No
                    // migrations are added, so raising the version above 6 needs one.
                    instance = INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        NovelDatabase::class.java,
                        "novel_database"
                    )
                        .fallbackToDestructiveMigrationOnDowngrade()
                        .build()

                    // Publishing the instance before leaving the lock means later callers find it
                    // on the first check.
                    INSTANCE = instance
                }
            }
            // By here instance holds either the existing database or the one just built, so it is
            // never null.
            return instance!!
        }
    }
}
