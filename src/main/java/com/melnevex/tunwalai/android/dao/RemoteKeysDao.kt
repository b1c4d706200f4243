/*
 * Stores paging remote keys per repoId: insertAll overwrites the saved row, getRemoteKeys yields
 * null when none exists, and clearRemoteKeys removes it.
 */
package com.melnevex.tunwalai.android.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.RemoteKeys

@Dao
interface RemoteKeysDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(remoteKeys: RemoteKeys)

    @Query("SELECT * FROM remote_keys WHERE repoId = :id")
    suspend fun getRemoteKeys(id: String): RemoteKeys?

    @Query("DELETE FROM remote_keys WHERE repoId = :id")
    suspend fun clearRemoteKeys(id: String)
}
