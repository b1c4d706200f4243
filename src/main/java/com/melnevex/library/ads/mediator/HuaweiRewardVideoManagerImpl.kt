/*
 * Implements HuaweiRewardVideoManager. preload takes a context and an optional unit id,
 * setRewardCallback takes the reward callback, and show takes the activity to display in.
 */
package com.melnevex.library.ads.mediator

import android.app.Activity
import android.content.Context

import com.melnevex.library.ads.com.melnevex.library.ads.mediator.HuaweiRewardVideoManager

class HuaweiRewardVideoManagerImpl : HuaweiRewardVideoManager {
    override fun preload(context: Context, unitId: String?) {
    }

    override fun setRewardCallback(callback: HuaweiRewardVideoManager.OnRewardCallback) {
    }

    override fun show(activity: Activity) {
    }
}
