/*
 * Caches in-app product prices in inAppProductList; inserting a list overwrites rows with matching
 * keys, and one price is looked up by id in a suspend call.
 */
package com.melnevex.tunwalai.android.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.inapp.InAppPriceModel

@Dao
interface InAppPriceListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInAppPriceList(prices: List<InAppPriceModel>)

    @Query("select * from inAppProductList where id=:id")
    suspend fun getInAppPriceModel(id: String): InAppPriceModel

}
