/*
 * Room database at schema version 1 holding only the transaction cache entity and exposing its
 * DAO.
 */
package com.melnevex.tunwalai.android.datacenter

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [TunwalaiAnalyticTransactionInfo::class], version = 1)
abstract class TunwalaiAnalyticDatabase : RoomDatabase() {
    abstract val analyticDao: TunwalaiAnalayticDao
}
