/*
 * Reads and writes rows of the chapter_reader_ink table, which have an id, belong to a story
 * through storyID and a chapter through chapterID, and carry a reader_status_type text. Both COUNT
 * queries give the same number, one as LiveData that Room refreshes when the table changes, the
 * other as a blocking call.
 */
package com.melnevex.shared.models.offline

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DbChapterReaderComicDao {
    /**
     * Returns the matching row, or null when no row has this id.
     */
    @Query("SELECT *  FROM chapter_reader_ink WHERE id = (:id)")
    fun loadAllByIds(id: String): DbComicChapterReaderInfo?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllIgnore(chapterInfos: List<DbComicChapterReaderInfo>)

    /**
     * REPLACE removes a row that conflicts on a unique key before inserting, so the list's values
     * win; insertAllIgnore instead keeps the stored row and skips the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chapterInfos: List<DbComicChapterReaderInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(chapterInfo: DbComicChapterReaderInfo)

    @Query("SELECT COUNT(*) FROM chapter_reader_ink   WHERE storyID = (:storyId)")
    fun getTotalOfflineChapterFromStoryIdLiveData(storyId: String): LiveData<Int>

    @Query("SELECT * FROM chapter_reader_ink WHERE storyID = (:storyId)")
    fun getAllFromStoryId(storyId: String): List<DbComicChapterReaderInfo>?

    @Query("SELECT COUNT(*) FROM chapter_reader_ink   WHERE storyID = (:storyId)")
    fun getTotalOfflineChapterFromStoryId(storyId: String): Int

    /**
     * LIKE matches the word anywhere in the status, so any status text containing DOWNLOADING
     * counts, not only an exact value.
     */
    @Query("SELECT *  FROM chapter_reader_ink WHERE storyID = (:storyId) AND reader_status_type LIKE '%' || 'DOWNLOADING' || '%' ")
    fun getChapterStatusDownloading(storyId: String): List<DbComicChapterReaderInfo>

    /**
     * An empty chapterIds list matches nothing and returns no rows.
     */
    @Query("SELECT * FROM chapter_reader_ink WHERE storyID = (:storyId) AND chapterID IN (:chapterIds)")
    fun getAllFromStoryIdWithTheSameChapterId(storyId: String, chapterIds: List<String>): List<DbComicChapterReaderInfo>?

    @Query("SELECT * FROM chapter_reader_ink WHERE storyID = (:storyId) AND (reader_status_type LIKE '%' || 'DOWNLOADING' || '%' OR reader_status_type LIKE '%' || 'DEFAULT' || '%') ")
    fun getChapterDownloadStatusLiveData(storyId: String): LiveData<List<DbComicChapterReaderInfo>>

    @Delete
    fun delete(chapter: DbComicChapterReaderInfo)

    @Query("DELETE FROM  chapter_reader_ink where storyID = (:storyId)")
    fun deleteAllByStoryId(storyId: String)

    @Query("DELETE FROM  chapter_reader_ink where chapterID = (:chapterId)")
    fun deleteByChapter(chapterId: String)
}
