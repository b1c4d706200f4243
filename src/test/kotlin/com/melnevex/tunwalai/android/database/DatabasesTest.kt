package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.melnevex.shared.models.RemoteKeys
import com.melnevex.shared.models.inapp.InAppPriceModel
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewCountModel
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import com.melnevex.shared.models.review.database.LikedReviewInfoModel
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import com.melnevex.tunwalai.android.database.model.ComicChapterImage
import com.melnevex.tunwalai.android.datacenter.TunwalaiAnalyticDatabase
import com.melnevex.tunwalai.android.datacenter.TunwalaiAnalyticTransactionInfo
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import com.melnevex.tunwalai.android.offline.OfflineComicDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabasesTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun count(db: androidx.room.RoomDatabase, table: String): Int =
        db.openHelper.readableDatabase.query("SELECT count(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test fun comic() = runBlocking(Dispatchers.IO) {
        val db = ComicDatabase.getDatabase(ctx)
        db.comicDao().insertComicChapterData(ComicChapterEntity("c1", "s1", "t", "n", 5, false, 0, null, null, 1,
            listOf(ComicChapterImage(1, "u", "i")), true, emptyList()))
        assertEquals(1, count(db, "comic_chapter_info"))
        db.close()
        val again = Room.databaseBuilder(ctx, ComicDatabase::class.java, "comic_database").build()
        assertEquals(1, count(again, "comic_chapter_info"))
        again.close()
    }

    @Test fun review() = runBlocking(Dispatchers.IO) {
        val db = ReviewDatabase.getDatabase(ctx)
        db.reviewDao().insertReviewCount(ReviewCountModel(3))
        assertEquals(1, db.reviewDao().getReviewCount().first())
        db.remoteKeysDao().insertAll(RemoteKeys("REVIEW", "2"))
        assertEquals("2", db.remoteKeysDao().getRemoteKeys("REVIEW")?.nextKey)
        db.remoteKeysDao().clearRemoteKeys("REVIEW")
        assertNull(db.remoteKeysDao().getRemoteKeys("REVIEW"))
        db.reviewDao().insertAllReview(listOf(ReviewInfoModel(id = 7, name = "a", tags = listOf(1, 2))))
        db.reviewDao().insertAllStatInfo(listOf(ReviewStatInfoModel(7, 1, 2)))
        db.reviewDao().insertLiked(LikedReviewInfoModel("7"))
        db.reviewRepliedDao().insertReplyReview(listOf(ReplyReviewInfoModel(1, 2, "r", "", "m", "", "", null, false)))
        assertEquals(1, count(db, "review_info"))
        assertEquals(1, count(db, "reply_review_info"))
        db.reviewDao().removeAllReview()
        assertEquals(0, count(db, "review_info"))
    }

    @Test fun inApp() = runBlocking(Dispatchers.IO) {
        val db = InAppPriceListDatabase.getDatabase(ctx)
        db.inappPriceListDao().insertInAppPriceList(listOf(InAppPriceModel("p1", 35.0, 30.0)))
        assertEquals(30.0, db.inappPriceListDao().getInAppPriceModel("p1").coin, 0.0)
    }

    @Test fun ebook() = runBlocking(Dispatchers.IO) {
        val db = EbookDatabase.getDatabase(ctx)
        val info = DraftEbookContentInfo().apply { id = "e1"; title = "t"; storyId = "book"; updateTime = 2f }
        db.ebookDao().insertEbook(info)
        assertEquals("t", db.ebookDao().getEbookInfo("e1").blockingGet()?.title)
        assertEquals(1, db.ebookDao().getEbookChapterSingleList("book").blockingGet().size)
        info.title = "u"
        db.ebookDao().updateEbook(info)
        assertEquals("u", db.ebookDao().getEbookChapterObservableList("book").blockingFirst()[0].title)
        assertEquals(1, db.ebookDao().deleteEbookInfo("e1"))
    }

    @Test fun analytic() = runBlocking(Dispatchers.IO) {
        val db = Room.databaseBuilder(ctx, TunwalaiAnalyticDatabase::class.java, "analytic_0")
            .fallbackToDestructiveMigrationOnDowngrade().build()
        val info = TunwalaiAnalyticTransactionInfo("u1", "s", "st", "c", 4)
        db.analyticDao.insertOne(info)
        assertEquals(4, db.analyticDao.allTransactionCache.single().view)
        db.analyticDao.delete(info)
        assertEquals(0, db.analyticDao.allTransactionCache.size)
    }

    @Test fun offlineComic() = runBlocking(Dispatchers.IO) {
        val db = Room.databaseBuilder(ctx, OfflineComicDatabase::class.java, "library_comic_offline_0")
            .fallbackToDestructiveMigrationOnDowngrade().build()
        val info = MetaLibraryComicOfflineInfo(id = "9", title = "x")
        db.libraryDao().insertOne(info)
        assertEquals(1, count(db, "library_comic_offline"))
        db.libraryDao().updateAll(info.apply { title = "y" })
        db.libraryDao().delete(info)
        assertEquals(0, count(db, "library_comic_offline"))
        assertNotNull(db.openHelper)
        db.metaChapterDao().insertOne(com.melnevex.shared.models.offline.DbComicChapterReaderInfo(id = "c1", storyId = "9"))
        assertEquals(1, db.metaChapterDao().getAllFromStoryId("9")?.size)
        db.clearAllTables()
    }

    @Test fun offlineNovel() = runBlocking(Dispatchers.IO) {
        // Built by the app's own manager, with its migrations, for the signed-out user 0.
        val db = com.melnevex.tunwalai.android.offline.ContentOfflineManager.instant.db
        db.libraryDao().insertOne(com.melnevex.shared.models.offline.MetaLibraryOfflineInfo(id = "7", title = "x"))
        db.libraryDao().updateStoryDownloadDateTime("7", "2026-01-01")
        assertEquals("2026-01-01", db.libraryDao().loadAllByIds("7")?.downloadedAt)
        db.metaChapterDao().insertOne(com.melnevex.shared.models.offline.DbChapterReaderInfo(id = "c1", storyId = "7", isCompleteDownload = true))
        assertEquals("only completed chapters count", 1, db.metaChapterDao().getTotalOfflineChapterFromStoryId("7"))
        db.libraryDao().delete("7")
        assertEquals(emptyList<Any>(), db.libraryDao().getAll())
    }
}

@RunWith(RobolectricTestRunner::class)
class NovelDatabaseTest {
    @After
    fun tearDown() = stopKoin()

    @Test fun novel() = runBlocking(Dispatchers.IO) {
        val ctx: Context = RuntimeEnvironment.getApplication()
        val db = com.melnevex.tunwalai.android.database.NovelDatabase.getDatabase(ctx)
        val chapter = com.melnevex.shared.models.novel.ReqUpdateNovelBody().apply { id = "ch1"; storyId = 5; subject = "one" }
        db.storyDao().insertChapter(chapter)
        assertEquals("one", db.storyDao().getChapterInfoSync("ch1").subject)
        db.storyDao().insertStory(com.melnevex.shared.models.novel.StoryDetailInfo(storyId = 5, subject = "story"))
        assertEquals("story", db.storyDao().getStoryListObservable().blockingFirst().single().subject)
        db.characterDao().addNewCharacters(listOf(com.melnevex.shared.models.services.model.CharacterChat().apply { senderId = 1; name = "A"; storyId = "5" }))
        db.clearAllTables()
        assertEquals(0, db.storyDao().getStoryListObservable().blockingFirst().size)
    }
}
