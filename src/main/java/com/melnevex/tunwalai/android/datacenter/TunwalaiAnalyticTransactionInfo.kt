/*
 * Room entity for one cached transaction row keyed by uuid; view is the only field that can
 * change.
 */
package com.melnevex.tunwalai.android.datacenter

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "transaction_data_cache")
class TunwalaiAnalyticTransactionInfo(
    @PrimaryKey val uuid: String,
    val senderId: String,
    val storyId: String,
    val chapterId: String,
    var view: Int
)
