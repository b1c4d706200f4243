/*
 * Room data access for the transaction_data_cache table: inserting a row with an existing uuid
 * replaces it, deleting matches by primary key, and the property reads every cached row.
 */
package com.melnevex.tunwalai.android.datacenter

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TunwalaiAnalayticDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOne(transactionInfo: TunwalaiAnalyticTransactionInfo)

    @Delete
    fun delete(transactionInfo: TunwalaiAnalyticTransactionInfo)

    @get:Query("SELECT * FROM transaction_data_cache ")
    val allTransactionCache: List<TunwalaiAnalyticTransactionInfo>
}
