/*
 * Contract for reward video ads: preload an ad unit with a context, register a reward callback,
 * and show from an activity.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.mediator

import android.app.Activity
import android.content.Context

interface HuaweiRewardVideoManager {
    fun preload(context: Context, adUnitId: String?)
    fun setRewardCallback(callback: OnRewardCallback)
    fun show(activity: Activity)

    interface OnRewardCallback {

    }
}
