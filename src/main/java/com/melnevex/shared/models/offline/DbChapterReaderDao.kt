/*
 * Reads and writes rows of the chapter_reader_storage table with the same queries as the comic
 * chapter table, keyed by id and grouped by storyID and chapterID. The download status LiveData
 * here returns every row of a story whose reader_status_type is not NONE, so a row whose status is
 * NULL is left out too, because a comparison with NULL is never true in SQL.
 */
package com.melnevex.shared.models.offline

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DbChapterReaderDao {
    @Query("SELECT *  FROM chapter_reader_storage WHERE id = (:id)")
    fun loadAllByIds(id: String): DbChapterReaderInfo?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllIgnore(chapterInfos: List<DbChapterReaderInfo>)

    /**
     * Overwrites rows that conflict on the primary key with the new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chapterInfos: List<DbChapterReaderInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(chapterInfo: DbChapterReaderInfo)

    @Query("SELECT COUNT(*) FROM chapter_reader_storage   WHERE storyID = (:storyId)")
    fun getTotalOfflineChapterFromStoryIdLiveData(storyId: String): LiveData<Int>

    @Query("SELECT * FROM chapter_reader_storage WHERE storyID = (:storyId)")
    fun getAllFromStoryId(storyId: String): List<DbChapterReaderInfo>?

    @Query("SELECT COUNT(*) FROM chapter_reader_storage   WHERE storyID = (:storyId)")
    fun getTotalOfflineChapterFromStoryId(storyId: String): Int

    /**
     * Matches any status text that contains DOWNLOADING, not only an exact value.
     */
    @Query("SELECT *  FROM chapter_reader_storage WHERE storyID = (:storyId) AND reader_status_type LIKE '%' || 'DOWNLOADING' || '%' ")
    fun getChapterStatusDownloading(storyId: String): List<DbChapterReaderInfo>

    @Query("SELECT * FROM chapter_reader_storage WHERE storyID = (:storyId) AND chapterID IN (:chapterIds)")
    fun getAllFromStoryIdWithTheSameChapterId(storyId: String, chapterIds: List<String>): List<DbChapterReaderInfo>?

    @Query("SELECT * FROM chapter_reader_storage WHERE storyID = (:storyId) AND reader_status_type != 'NONE' ")
    fun getChapterDownloadStatusLiveData(storyId: String): LiveData<List<DbChapterReaderInfo>>

    /**
     * Room deletes the row whose primary key equals the given object's key; other fields are not
     * compared.
     */
    @Delete
    fun delete(chapter: DbChapterReaderInfo)

    @Query("DELETE FROM  chapter_reader_storage where storyID = (:storyId)")
    fun deleteAllByStoryId(storyId: String)


    @Query("DELETE FROM  chapter_reader_storage where chapterID = (:chapterId)")
    fun deleteByChapter(chapterId: String)


}
