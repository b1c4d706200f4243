/*
 * Joins a nullable review header and the spoiler flag into one pair, the shape
 * ReviewSubmitCollector consumes.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel

suspend fun ReplyReviewDialog.pairModelWithFlag(
    reviewHeaderItem: ReviewInfoDisplayedModel?,
    isShowSpoiled: Boolean,
): Pair<ReviewInfoDisplayedModel?, Boolean> {
    return reviewHeaderItem to isShowSpoiled
}
