/*
 * Room database that caches reviews, replies, likes, counts, stats and paging keys, with three
 * views over them. It is opened once per process through a double-checked singleton. Any version
 * change without a migration wipes and recreates the schema. Each time Room opens the file, the
 * callback deletes every row from six of the entity tables, so that review data doesn't carry over
 * between opens. The three DAOs all share this one connection.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.melnevex.shared.models.RemoteKeys
import com.melnevex.shared.models.review.database.LikedReviewInfoModel
import com.melnevex.shared.models.review.database.LikedReviewView
import com.melnevex.shared.models.review.database.MyReviewInfoModel
import com.melnevex.shared.models.review.database.MyReviewView
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.models.review.database.ReplyReviewView
import com.melnevex.shared.models.review.database.ReviewCountModel
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import com.melnevex.tunwalai.android.converter.IntListConverter
import com.melnevex.tunwalai.android.dao.RemoteKeysDao
import com.melnevex.tunwalai.android.dao.ReviewDao
import com.melnevex.tunwalai.android.dao.ReviewRepliedDao
import com.melnevex.tunwalai.android.database.converters.LikedReviewInfoConverter

@Database(
    entities = [
        ReviewInfoModel::class,
        RemoteKeys::class,
        ReplyReviewInfoModel::class,
        ReviewCountModel::class,
        MyReviewInfoModel::class,
        LikedReviewInfoModel::class,
        ReviewStatInfoModel::class
    ],
    views = [MyReviewView::class, LikedReviewView::class, ReplyReviewView::class],
    version = 2,
    exportSchema = false
)
/**
 * These converters apply to every entity and view here, covering list-typed columns such as
 * integer lists and liked-review data.
 */
@TypeConverters(IntListConverter::class, LikedReviewInfoConverter::class)
abstract class ReviewDatabase : RoomDatabase() {
    abstract fun reviewDao(): ReviewDao
    abstract fun remoteKeysDao(): RemoteKeysDao
    abstract fun reviewRepliedDao(): ReviewRepliedDao

    companion object {
        /**
         * Volatile publishes the built instance to threads that read it outside the lock.
         */
        @Volatile
        private var INSTANCE: ReviewDatabase? = null

        fun getDatabase(
            context: Context
        ): ReviewDatabase {
            var instance = INSTANCE

            if (instance == null) {
                synchronized(this) {
                    // An upgrade or downgrade without a migration drops and recreates the tables instead of throwing.
                    instance = INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        ReviewDatabase::class.java,
                        "review_database"
                    )
                        .fallbackToDestructiveMigration()
                        .addCallback(object : RoomDatabase.Callback() {
                            // Room opens the database lazily on first use, so with this singleton
                            // the wipe happens about once per process. Each of the DELETE
                            // statements leaves the table's schema in place.
                            override fun onOpen(db: SupportSQLiteDatabase) {
                                super.onOpen(db)
                                db.execSQL("DELETE from review_info")
                                db.execSQL("DELETE from review_count")
                                db.execSQL("DELETE from my_review_info")
                                db.execSQL("DELETE from reply_review_info")
                                db.execSQL("DELETE from liked_review_info")
                                db.execSQL("DELETE from review_stat_info")
                            }
                        })
                        .build()

                    INSTANCE = instance
                }
            }
            // By this point instance has been set on both paths, so the assertion can't throw.
            return instance!!
        }
    }
}
