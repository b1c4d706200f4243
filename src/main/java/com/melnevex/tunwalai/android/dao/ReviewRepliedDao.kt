/*
 * Caches reply reviews in reply_review for paging: inserts skip rows whose key already exists,
 * getReplyReview pages every row, and deleteReplyReview clears the table, which invalidates that
 * PagingSource.
 */
package com.melnevex.tunwalai.android.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel

@Dao
interface ReviewRepliedDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertReplyReview(list: List<ReplyReviewInfoModel>)

    @Query("SELECT * FROM reply_review")
    fun getReplyReview(): PagingSource<Int, ReplyReviewInfoModel>

    @Query("DELETE FROM reply_review")
    fun deleteReplyReview()


}
