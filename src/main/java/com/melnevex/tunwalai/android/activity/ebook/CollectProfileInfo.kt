/*
 * Collects the review view model's profile info flow and hands each emission to
 * ProfileInfoCollector for this activity.
 */
package com.melnevex.tunwalai.android.activity.ebook

internal suspend fun EbookDetailActivityV2.collectProfileInfo() {
    reviewViewModel.getProfileInfo().collect(ProfileInfoCollector(this))
}
