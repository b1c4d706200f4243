/*
 * Room access to the library_comic_offline table, where each story is stored once under its id;
 * rows are read all at once or by id, written whole with REPLACE, or have only their download time
 * changed.
 */
package com.melnevex.shared.models.offline

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MetaLibraryComicDao {
    @Query("SELECT * FROM library_comic_offline")
    fun getAll(): List<MetaLibraryComicOfflineInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(vararg info: MetaLibraryComicOfflineInfo)

    @Query("SELECT *  FROM library_comic_offline WHERE id = (:id)")
    fun loadAllByIds(id: String): MetaLibraryComicOfflineInfo?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(info: MetaLibraryComicOfflineInfo)


    /**
     * Changes no row when no story has this id.
     */
    @Query("UPDATE library_comic_offline SET downloadedAt = (:downloadDateTime) WHERE id = (:storyId)")
    fun updateStoryDownloadDateTime(storyId: String, downloadDateTime: String)


    @Delete
    fun delete(info: MetaLibraryComicOfflineInfo)

    @Query("DELETE FROM  library_comic_offline where id = (:id)")
    fun delete(id: String)
}
