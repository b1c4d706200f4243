/*
 * Tests the app's Room databases under Robolectric. Each test opens a database through its
 * getDatabase, its offline manager or Room.databaseBuilder, writes rows through the DAOs, and
 * reads them back through DAO queries or the raw row counts from count. Some tests first write an
 * older-version SQLite file under the database's name and set its version, so that opening it runs
 * the app's migration or rebuild path. The test bodies run in runBlocking on Dispatchers.IO. Koin
 * is stopped after every test in the file.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.melnevex.shared.models.RemoteKeys
import com.melnevex.shared.models.inapp.InAppPriceModel
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.shared.models.review.database.MyReviewInfoModel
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.onEach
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

    /**
     * Counts rows with raw SQL through the open helper, bypassing the DAOs. The table name is
     * pasted into the query, and use closes the cursor.
     */
    private fun count(db: androidx.room.RoomDatabase, table: String): Int =
        db.openHelper.readableDatabase.query("SELECT count(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test fun comic() = runBlocking(Dispatchers.IO) {
        val db = ComicDatabase.getDatabase(ctx)
        // Every draft belongs to story "51" with title "t" plus its id. online sets the flag the
        // draft count below depends on.
        fun draft(id: String, online: Boolean) = ComicChapterEntity(id, "51", "t$id", "n", 5, false, 0, null, null, 1,
            listOf(ComicChapterImage(1, "u", "i")), online, emptyList())
        val dao = db.comicDao()
        // listed completes on the Flow's first emission, so the inserts only happen after
        // collection has started. first then resolves once both rows are in the list.
        val listed = CompletableDeferred<Unit>()
        val drafts = async { dao.getComicList("51").onEach { listed.complete(Unit) }.first { it.size == 2 } }
        listed.await()
        dao.insertComicChapterData(draft("c1", false))
        dao.insertComicChapterData(draft("c2", true))
        // The view follows the table: the Flow of comic_chapter sees the inserts.
        assertEquals(listOf("c1", "c2"), drafts.await().map { it.id }.sorted())
        assertEquals("tc2", dao.getComicChapter("c2").title)
        // c1 is not online and c2 is, so the draft count for story 51 is 1.
        assertEquals("only drafts not yet online count", 1, dao.getStoryLocalDraftCount(51))
        dao.deleteComicChapter("c1")
        assertEquals(listOf("c2"), dao.getComicListAsync("51").map { it.id })
        // Passing the story id empties the table: c2, the only row left, belongs to story 51.
        dao.deleteComicChapter("51")
        assertEquals(0, count(db, "comic_chapter_info"))
        dao.insertComicChapterData(draft("c3", false))
        // After closing, a plain builder reopens the "comic_database" file, and c3 is still there.
        // This shows getDatabase stores its data in that file.
        db.close()
        val again = Room.databaseBuilder(ctx, ComicDatabase::class.java, "comic_database").build()
        assertEquals(1, count(again, "comic_chapter_info"))
        again.close()
    }

    @Test fun review() = runBlocking(Dispatchers.IO) {
        // A version 1 file left by an older app is built afresh on update, not a crash.
        ctx.openOrCreateDatabase("review_database", 0, null).apply { execSQL("CREATE TABLE review_count (rawStoryId TEXT)"); version = 1; close() }
        val db = ReviewDatabase.getDatabase(ctx)
        db.reviewDao().insertReviewCount(ReviewCountModel(3))
        // After one insert, the count read back is 1.
        assertEquals(1, db.reviewDao().getReviewCount().first())
        db.remoteKeysDao().insertAll(RemoteKeys("REVIEW", "2"))
        assertEquals("2", db.remoteKeysDao().getRemoteKeys("REVIEW")?.nextKey)
        db.remoteKeysDao().clearRemoteKeys("REVIEW")
        assertNull(db.remoteKeysDao().getRemoteKeys("REVIEW"))
        val dao = db.reviewDao()
        dao.insertAllReview(listOf(ReviewInfoModel(id = 7, name = "a", tags = listOf(1, 2), isSpoil = true)))
        dao.insertAllStatInfo(listOf(ReviewStatInfoModel(7, 1, 2)))
        dao.toggleShowSpoiled("7")
        dao.updateReplyReviewCount("7", 4)
        // plusLike and minusLike cancel each other out, so the like count read back is the stored
        // one.
        dao.plusLike("7")
        dao.minusLike("7")
        val shown = dao.getReviewDisplayedInfo("7").first()!!
        assertEquals(listOf(2, 1, true), listOf(shown.likeCount, shown.replyCount, shown.isShowSpoilContent))
        dao.insertLiked(LikedReviewInfoModel("7"))
        dao.insertAllLiked(listOf(LikedReviewInfoModel("8")))
        // Removing liked "7" leaves only "8", so one liked row remains.
        dao.removeLiked(LikedReviewInfoModel("7"))
        assertEquals(1, count(db, "liked_review"))
        dao.removeAllUserLiked()
        assertEquals(0, count(db, "liked_review_info"))
        dao.insertMyReview(MyReviewInfoModel(id = 9, name = "mine"))
        dao.toggleMyReviewShowSpoiled()
        assertEquals(true, dao.getMyReview().first()?.isShowSpoilContent)
        dao.deleteMyReview()
        assertNull(dao.getMyReview().first())
        // Inserts a single reply, which the following count sees as one row.
        db.reviewRepliedDao().insertReplyReview(listOf(ReplyReviewInfoModel(1, 2, "r", "", "m", "", "", null, false)))
        assertEquals(1, count(db, "reply_review"))
        db.reviewRepliedDao().deleteReplyReview()
        assertEquals(0, count(db, "reply_review_info"))
        dao.removeAllReview()
        assertEquals(0, count(db, "review_info"))
    }

    @Test fun inApp() = runBlocking(Dispatchers.IO) {
        val db = InAppPriceListDatabase.getDatabase(ctx)
        db.inappPriceListDao().insertInAppPriceList(listOf(InAppPriceModel("p1", 35.0, 30.0)))
        // The delta of 0.0 demands an exact match; the coin value is the third constructor
        // argument, 30.0.
        assertEquals(30.0, db.inappPriceListDao().getInAppPriceModel("p1").coin, 0.0)
    }

    @Test fun ebook() = runBlocking(Dispatchers.IO) {
        val db = EbookDatabase.getDatabase(ctx)
        val info = DraftEbookContentInfo().apply { id = "e1"; title = "t"; storyId = "book"; updateTime = 2f }
        db.ebookDao().insertEbook(info)
        // The ebook DAO returns Rx types, and blockingGet or blockingFirst waits for each result
        // on this thread.
        assertEquals("t", db.ebookDao().getEbookInfo("e1").blockingGet()?.title)
        assertEquals(1, db.ebookDao().getEbookChapterSingleList("book").blockingGet().size)
        info.title = "u"
        db.ebookDao().updateEbook(info)
        assertEquals("u", db.ebookDao().getEbookChapterObservableList("book").blockingFirst()[0].title)
        // The value returned is the number of rows deleted, so 1 means the row existed until this
        // call.
        assertEquals(1, db.ebookDao().deleteEbookInfo("e1"))
    }

    @Test fun analytic() = runBlocking(Dispatchers.IO) {
        // Built directly under the name "analytic_0", with destructive migration allowed only on a
        // downgrade.
        val db = Room.databaseBuilder(ctx, TunwalaiAnalyticDatabase::class.java, "analytic_0")
            .fallbackToDestructiveMigrationOnDowngrade().build()
        val info = TunwalaiAnalyticTransactionInfo("u1", "s", "st", "c", 4)
        db.analyticDao.insertOne(info)
        // The last constructor argument, 4, is read back as view.
        assertEquals(4, db.analyticDao.allTransactionCache.single().view)
        db.analyticDao.delete(info)
        assertEquals(0, db.analyticDao.allTransactionCache.size)
    }

    @Test fun offlineComic() = runBlocking(Dispatchers.IO) {
        // Built by the app's own manager, with its migrations, for the signed-out user 0.
        val db = com.melnevex.tunwalai.android.offline.ContentComicOfflineManager.instant.db
        val info = MetaLibraryComicOfflineInfo(id = "9", title = "x")
        db.libraryDao().insertOne(info)
        // The download time is updated on its own, and loadAllByIds reads it back.
        db.libraryDao().updateStoryDownloadDateTime("9", "2026-01-01")
        assertEquals("2026-01-01", db.libraryDao().loadAllByIds("9")?.downloadedAt)
        db.libraryDao().updateAll(info.apply { title = "y" })
        assertEquals(listOf("y"), db.libraryDao().getAll().map { it.title })
        // Deleting by id and deleting by entity each leave the library table empty.
        db.libraryDao().delete("9")
        assertEquals(0, count(db, "library_comic_offline"))
        db.libraryDao().insertOne(info)
        db.libraryDao().delete(info)
        assertEquals(0, count(db, "library_comic_offline"))
        db.metaChapterDao().insertOne(com.melnevex.shared.models.offline.DbComicChapterReaderInfo(id = "c1", storyId = "9"))
        assertEquals(1, db.metaChapterDao().getAllFromStoryId("9")?.size)
        // Empties every table of the manager's shared database before the test ends.
        db.clearAllTables()
    }

    @Test fun offlineComicFromVersion6() = runBlocking(Dispatchers.IO) {
        // A version 6 file left by an older app opens on update with its downloaded comic listed.
        ctx.openOrCreateDatabase("library_comic_offline_0", 0, null).apply {
            // Recreates the version 6 library table with its 18 columns. The insert below gives
            // the values in this column order.
            execSQL("CREATE TABLE library_comic_offline (id TEXT NOT NULL, totalView INTEGER NOT NULL, imageUrl TEXT, " +
                "title TEXT, writerName TEXT, updatedAt TEXT, createdAt TEXT, isEnd INTEGER NOT NULL, isFavorite INTEGER NOT NULL, " +
                "localCoverPath TEXT, isNovel INTEGER NOT NULL, isChat INTEGER NOT NULL, isRecommend INTEGER NOT NULL, " +
                "downloadedAt TEXT, isNewType INTEGER, isComic INTEGER NOT NULL, exclusiveType INTEGER NOT NULL, type INTEGER NOT NULL, PRIMARY KEY(id))")
            execSQL("INSERT INTO library_comic_offline VALUES ('9', 0, NULL, 'x', NULL, NULL, NULL, 0, 0, NULL, 0, 0, 0, NULL, NULL, 1, 0, 0)")
            // Room reads the identity hash from the row with id 42 of room_master_table. Having
            // this table makes the file look like a Room database at version 6.
            execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)")
            execSQL("INSERT INTO room_master_table VALUES (42, 'fc3deb7d8d449d9000824e9c7fa4db0d')")
            version = 6
            close()
        }
        // initOrRefreshUser opens the file for the current user, which runs the migration from
        // version 6. The old row must still be listed afterwards.
        val manager = com.melnevex.tunwalai.android.offline.ContentComicOfflineManager.instant.apply { initOrRefreshUser() }
        assertEquals(listOf("x"), manager.db.libraryDao().getAll().map { it.title })
    }

    @Test fun offlineNovel() = runBlocking(Dispatchers.IO) {
        // Built by the app's own manager, with its migrations, for the signed-out user 0.
        val db = com.melnevex.tunwalai.android.offline.ContentOfflineManager.instant.db
        db.libraryDao().insertOne(com.melnevex.shared.models.offline.MetaLibraryOfflineInfo(id = "7", title = "x"))
        db.libraryDao().updateStoryDownloadDateTime("7", "2026-01-01")
        assertEquals("2026-01-01", db.libraryDao().loadAllByIds("7")?.downloadedAt)
        db.metaChapterDao().insertOne(com.melnevex.shared.models.offline.DbChapterReaderInfo(id = "c1", storyId = "7", isCompleteDownload = true))
        // c1 is marked complete, so the count of offline chapters for story 7 is 1.
        assertEquals("only completed chapters count", 1, db.metaChapterDao().getTotalOfflineChapterFromStoryId("7"))
        db.metaChapterDao().insertOne(com.melnevex.shared.models.offline.DbChapterReaderInfo(id = "c2", storyId = "7", statusDownloadContent = 3))
        db.metaChapterDao().insertOne(com.melnevex.shared.models.offline.DbChapterReaderInfo(id = "c3", storyId = "8", statusDownloadContent = 3))
        // c2 and c3 have the same download status but belong to stories 7 and 8, so only c2 comes
        // back.
        assertEquals("only this story's downloading chapters", listOf("c2"), db.metaChapterDao().getChapterStatusDownloading("7").map { it.id })
        db.metaChapterDao().insertOne(com.melnevex.shared.models.offline.DbChapterReaderInfo(id = "c4", storyId = "7", totalView = 12))
        // The stored view count of 12 must come back as a Long through toChapterModel's
        // statistics.
        assertEquals("stored view count comes back", 12L, db.metaChapterDao().loadAllByIds("c4")?.toChapterModel()?.statistics?.totalView)
        db.libraryDao().delete("7")
        // Deleting story "7" by id leaves the library list empty.
        assertEquals(emptyList<Any>(), db.libraryDao().getAll())
    }
}

@RunWith(RobolectricTestRunner::class)
class NovelDatabaseTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Writes a chapter, a story and a character, reads the first two back, then checks that
     * clearAllTables leaves the story list empty.
     */
    @Test fun novel() = runBlocking(Dispatchers.IO) {
        val ctx: Context = RuntimeEnvironment.getApplication()
        val db = com.melnevex.tunwalai.android.database.NovelDatabase.getDatabase(ctx)
        val chapter = com.melnevex.shared.models.novel.ReqUpdateNovelBody().apply { id = "ch1"; storyId = 5; subject = "one" }
        db.storyDao().insertChapter(chapter)
        assertEquals("one", db.storyDao().getChapterInfoSync("ch1").subject)
        db.storyDao().insertStory(com.melnevex.shared.models.novel.StoryDetailInfo(storyId = 5, subject = "story"))
        assertEquals("story", db.storyDao().getStoryListObservable().blockingFirst().single().subject)
        // The character is only inserted, so that the clearAllTables call below also covers the
        // character DAO's table.
        db.characterDao().addNewCharacters(listOf(com.melnevex.shared.models.services.model.CharacterChat().apply { senderId = 1; name = "A"; storyId = "5" }))
        db.clearAllTables()
        assertEquals(0, db.storyDao().getStoryListObservable().blockingFirst().size)
    }
}

@RunWith(RobolectricTestRunner::class)
class ComicDatabaseMigrationTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /**
     * Builds a version 1 comic database file by hand. Opening it through getDatabase must migrate
     * it and then read its draft.
     */
    @Test fun fromVersion1() = runBlocking(Dispatchers.IO) {
        // A version 1 database migrates to 2 and then reads its drafts through the views.
        ctx.openOrCreateDatabase("comic_database", 0, null).apply {
            execSQL("CREATE TABLE comic_chapter_info (id TEXT NOT NULL, storyId TEXT NOT NULL, title TEXT NOT NULL, " +
                "writerNote TEXT NOT NULL, coinPrice INTEGER NOT NULL, isCoinOnly INTEGER NOT NULL, " +
                "earlyAccessPeriod INTEGER NOT NULL, earlyAccessEndDateUtc TEXT, updatedDate TEXT, status INTEGER, " +
                "imageList TEXT NOT NULL, isOnline INTEGER NOT NULL, PRIMARY KEY(id))")
            // Inserts one row for story 51 with isOnline set to 0, so the draft count after the
            // migration must be 1.
            execSQL("INSERT INTO comic_chapter_info VALUES ('c1', '51', 't', '', 0, 0, 0, NULL, NULL, NULL, '[]', 0)")
            version = 1
            close()
        }
        // getDatabase opens the version 1 file here, so the migration runs before the DAO is used.
        val dao = ComicDatabase.getDatabase(ctx).comicDao()
        assertEquals(1, dao.getStoryLocalDraftCount(51))
        assertEquals("t", dao.getComicChapter("c1").title)
    }
}
