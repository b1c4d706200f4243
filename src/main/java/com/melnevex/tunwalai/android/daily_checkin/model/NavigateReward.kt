/*
 * Splits the check-in rewards around the current day: earlier rewards, the current reward and
 * later rewards, each set by Gson from its JSON key.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

import com.google.gson.annotations.SerializedName

class NavigateReward {
    @SerializedName("previousRewards")
    lateinit var previousRewards: List<RewardModel>
        private set

    @SerializedName("currentReward")
    lateinit var currentReward: RewardModel
        private set

    @SerializedName("nextRewards")
    lateinit var nextRewards: List<RewardModel>
        private set

}
