/*
 * Supplies ProfileInAppBarActivity with the profile id read from the WRITER_ID_KEY intent extra,
 * null when that extra is absent, and with the writer-profile screen name.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.tracking.GATrackingController

class WriterProfileActivity : ProfileInAppBarActivity() {

    override fun getProfileMelnevexId(): String? = intent?.getStringExtra(WRITER_ID_KEY)

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.WRITER_PROFILE.screenName
    }

    companion object {
        const val WRITER_ID_KEY = "WRITER_ID_KEY"
    }
}
