/*
 * Opens the profile screen for the signed-in user by returning the id stored in AppConfig as the
 * profile id, along with this screen's tracking name.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig

class MyProfileActivity : ProfileInAppBarActivity() {
    override fun getProfileMelnevexId(): String = AppConfig.getInstance().melnevexId

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.PROFILE_ACTIVITY.screenName
}
