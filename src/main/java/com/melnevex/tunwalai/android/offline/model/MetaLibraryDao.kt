/*
 * Room data-access interface for the library_offline table, which stores MetaLibraryOfflineInfo
 * rows keyed by the id column.
 */
package com.melnevex.tunwalai.android.offline.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo

@Dao
interface MetaLibraryDao {
    /**
     * Returns the single row whose id equals the argument, or null when no row matches.
     */
    @Query("SELECT * FROM library_offline WHERE id = :userId")
    fun loadAllByIds(userId: String): MetaLibraryOfflineInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(vararg metaLibraryOfflineInfo: MetaLibraryOfflineInfo)

    @Query("SELECT * FROM library_offline")
    fun getAll(): List<MetaLibraryOfflineInfo>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(metaLibraryOfflineInfo: MetaLibraryOfflineInfo)

    @Delete
    fun delete(metaLibraryOfflineInfo: MetaLibraryOfflineInfo)

    /**
     * Deletes by id alone, without needing a full entity; an unknown id changes nothing.
     */
    @Query("DELETE FROM library_offline WHERE id = :storyId")
    fun delete(storyId: String)

    /**
     * Changes only downloadedAt on the row with this id; every other column keeps its stored
     * value.
     */
    @Query("UPDATE library_offline SET downloadedAt = :dateTime WHERE id = :storyId")
    fun updateStoryDownloadDateTime(storyId: String, dateTime: String)
}
