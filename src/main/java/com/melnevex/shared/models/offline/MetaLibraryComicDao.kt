package com.melnevex.shared.models.offline

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MetaLibraryComicDao {
    @Query("SELECT * FROM meta_library_comic")
    fun getAll(): List<MetaLibraryComicOfflineInfo>

    /**
     * Rows with an existing id are replaced whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(vararg info: MetaLibraryComicOfflineInfo)

    @Query("SELECT *  FROM meta_library_comic WHERE id = (:id)")
    fun loadAllByIds(id: String): MetaLibraryComicOfflineInfo?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(info: MetaLibraryComicOfflineInfo)


    /**
     * The time is stored as given. An unknown id updates nothing.
     */
    @Query("UPDATE meta_library_comic SET downloadedAt = (:downloadDateTime) WHERE id = (:storyId)")
    fun updateStoryDownloadDateTime(storyId: String, downloadDateTime: String)


    @Delete
    fun delete(info: MetaLibraryComicOfflineInfo)

    /**
     * Overload that deletes by key without loading the entity.
     */
    @Query("DELETE FROM  meta_library_comic where id = (:id)")
    fun delete(id: String)
}
