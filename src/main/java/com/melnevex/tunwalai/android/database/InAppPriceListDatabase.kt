/*
 * Room database that holds in-app price rows in a single table, built once per process through a
 * double-checked singleton on the application context. Because it is at version 1, there are no
 * migrations; a downgrade drops and recreates the table.
 */
package com.melnevex.tunwalai.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.melnevex.shared.models.inapp.InAppPriceModel
import com.melnevex.tunwalai.android.dao.InAppPriceListDao

@Database(entities = [InAppPriceModel::class], version = 1, exportSchema = false)
abstract class InAppPriceListDatabase : RoomDatabase() {
  abstract fun inappPriceListDao(): InAppPriceListDao

  companion object {
    @Volatile
    private var INSTANCE: InAppPriceListDatabase? = null

    fun getDatabase(
      context: Context
    ): InAppPriceListDatabase {
      var instance = INSTANCE

      if (instance == null) {
        synchronized(this) {
          // INSTANCE is checked again under the lock so that two racing first callers don't build
          // two databases.
          instance = INSTANCE ?: Room.databaseBuilder(
              context.applicationContext,
              InAppPriceListDatabase::class.java,
              "inapp_price_list_database"
            )
            .fallbackToDestructiveMigrationOnDowngrade()
            .build()

          INSTANCE = instance
        }
      }
      return instance!!
    }
  }
}
