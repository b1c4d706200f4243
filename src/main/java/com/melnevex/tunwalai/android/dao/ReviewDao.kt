/*
 * Room access for book reviews: review rows in review_info, per-ebook stats in review_stat_info,
 * liked reviews, a review count table and the user's own review in my_review. Stats join to
 * reviews through ebookId = rawEBookId. Paged and Flow reads re-run whenever their tables change,
 * so the toggle and counter queries here refresh what is shown without a reload.
 */
package com.melnevex.tunwalai.android.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.database.LikedReviewInfoModel
import com.melnevex.shared.models.review.database.MyReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewCountModel
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import kotlinx.coroutines.flow.Flow

@Dao
interface ReviewDao {


    /**
     * Liking a review twice replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLiked(list: LikedReviewInfoModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllLiked(list: List<LikedReviewInfoModel>)


    /**
     * Uses the default ABORT strategy, so a row whose key already exists makes the whole insert
     * throw.
     */
    @Insert
    suspend fun insertAllReview(list: List<ReviewInfoModel>)

    @Insert
    suspend fun insertReview(review: ReviewInfoModel)


    /* Count */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReviewCount(model: ReviewCountModel)

    /**
     * Counts the rows of review_count; it emits again whenever that table changes.
     */
    @Query("SELECT count(rawStoryId) FROM review_count")
    fun getReviewCount(): Flow<Int>

    /**
     * Stats whose key already exists are skipped, so the first stored stats for an ebook are kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllStatInfo(list: List<ReviewStatInfoModel>)


    /**
     * Inner join: a review without a matching stats row is not paged, and any write to either
     * table invalidates the PagingSource.
     */
    @Query(
        "SELECT * " +
                "FROM review_info " +
                "INNER JOIN review_stat_info ON review_info.ebookId=review_stat_info.rawEBookId"
    )
    fun getAllReview(): PagingSource<Int, ReviewInfoDisplayedModel>

    @Query("DELETE FROM liked_review WHERE likedReviewId=:id")
    fun removeLiked(id: LikedReviewInfoModel)

    /**
     * Clears every liked row.
     */
    @Query("DELETE FROM liked_review")
    fun removeAllUserLiked()

    /* Current User */
    @Query("SELECT * FROM my_review")
    fun getMyReview(): Flow<ReviewInfoDisplayedModel?>

    /**
     * Flips allowShowSpoiledContent on every my_review row.
     */
    @Query("UPDATE my_review SET allowShowSpoiledContent=NOT allowShowSpoiledContent")
    fun toggleMyReviewShowSpoiled()

    /**
     * Overwrites the stored review that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMyReview(model: MyReviewInfoModel)

    @Query("DELETE FROM my_review")
    suspend fun deleteMyReview()


    /**
     * The WHERE on review_info drops stats rows without a matching review, and the Flow emits null
     * when no review has this id.
     */
    @Query("SELECT * FROM review_stat_info LEFT JOIN review_info ON review_stat_info.rawEBookId = review_info.ebookId WHERE review_info.id=:id")
    fun getReviewDisplayedInfo(id: String): Flow<ReviewInfoDisplayedModel?>


    /**
     * Flips isExpanded for the one review; the Flow and paged reads then emit the new state.
     */
    @Query("UPDATE review_info SET isExpanded=NOT isExpanded WHERE id=:id")
    fun toggleShowSpoiled(id: String)

    /**
     * Lowers replyReviewCount by one; no lower bound is applied.
     */
    @Query("UPDATE review_info SET replyReviewCount=replyReviewCount -1 WHERE id=:id")
    fun minusLike(id: String)

    /**
     * Raises replyReviewCount by one for that review.
     */
    @Query("UPDATE review_info SET replyReviewCount=replyReviewCount +1 WHERE id=:id")
    fun plusLike(id: String)

    /**
     * Sets replyReviewCount to the given total instead of adjusting it.
     */
    @Query("UPDATE review_info SET replyReviewCount=:counts WHERE id=:id")
    fun updateReplyReviewCount(id: String, counts: Int)

    /**
     * Empties review_info, which invalidates the PagingSource from getAllReview.
     */
    @Query("DELETE FROM review_info")
    suspend fun removeAllReview()

}
