/*
 * Suspends while collecting review counts into a ReviewCountCollector bound to this activity.
 */
package com.melnevex.tunwalai.android.flow.review

suspend fun AllReviewEBookActivity.observeReviewCount() {
    mViewModel.getReviewCount().collect(ReviewCountCollector(this))
}
