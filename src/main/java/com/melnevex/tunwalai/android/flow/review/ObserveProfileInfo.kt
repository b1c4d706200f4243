/*
 * Suspends while collecting the view model's profile flow into InitValueProfileCollector.
 */
package com.melnevex.tunwalai.android.flow.review

suspend fun AllReviewEBookActivity.observeProfileInfo() {
    mViewModel.getProfileInfo().collect(InitValueProfileCollector(this))
}
