/*
 * Reports whether saved read information exists for the current user and story. It comes in two
 * forms with the same logic: a function taking a ComicDetailActivity and an extension on
 * StoryDetailActivityV3.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.utils.UserPref

internal fun hasReadInformation(activity: ComicDetailActivity) : Boolean {
    // When the profile or its id is null, the lookup uses an empty user id.
    val userId = activity.userInfoModel?.userProfileModel?.id ?: ""
    val readInfo  = UserPref.getReadInformation(activity, userId, activity.storyId)
    // A single stored entry is enough to return true.
    return readInfo.count() > 0
}

internal fun StoryDetailActivityV3.hasReadInformation(): Boolean {
    val userId = this.userInfoModel?.userProfileModel?.id ?: ""
    val information = UserPref.getReadInformation(this, userId, this.storyId)
    return information.count() > 0
}
