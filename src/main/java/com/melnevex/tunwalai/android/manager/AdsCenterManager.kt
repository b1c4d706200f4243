package com.melnevex.tunwalai.android.manager

import android.content.Context

/**
 * Starts the app's ad placements for the signed-in user: ObAdsManager loads the placement
 * priorities. Repeated calls while a load is done or running do nothing (ObAdsManager checks).
 */
object AdsCenterManager {
    fun initMelnevexAdsCenter(context: Context) {
        ObAdsManager.getInstance().init(context.applicationContext)
    }
}
