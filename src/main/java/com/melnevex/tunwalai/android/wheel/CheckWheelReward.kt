package com.melnevex.tunwalai.android.wheel

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Utility functions related to the 'CheckWheel' item, such as reward distribution logging.
 */
class CheckWheelReward {
    companion object {
        /**
         * Logs the reward when a prize is received from the wheel.
         *
         * @param context The context of the activity.
         * @param pieInfo Information about the reward received.
         */
        fun logReward(context: Context, pieInfo: PieInfo) {
            val bundle = Bundle().apply {
                // A missing circleWheelInfo or reward code is still logged, as an empty string.
                putString("WheelRewardCode", pieInfo.circleWheelInfo?.rewardCode ?: "")
            }
            // The event is sent every call, with no check for repeats.
            FirebaseAnalytics.getInstance(context).logEvent("GetWheelReward", bundle)
        }
    }
}
