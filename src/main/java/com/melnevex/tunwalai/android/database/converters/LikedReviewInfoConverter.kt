package com.melnevex.tunwalai.android.database.converters

import androidx.room.TypeConverter
import com.melnevex.shared.models.review.database.LikedReviewInfoModel

/**
 * Lets a liked review stand for its id in a query parameter (ReviewDao.removeLiked).
 */
class LikedReviewInfoConverter {
  @TypeConverter
  fun likedReviewToId(model: LikedReviewInfoModel): String = model.reviewId
}
