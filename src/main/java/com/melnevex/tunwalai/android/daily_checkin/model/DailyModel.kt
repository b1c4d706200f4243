/*
 * Holds a parsed daily check-in payload; Gson fills both lateinit fields reflectively, and reading
 * one the JSON lacked throws.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

import com.google.gson.annotations.SerializedName

class DailyModel {
    @SerializedName("rewards")
    lateinit var rewards: NavigateReward
        private set

    @SerializedName("theme")
    lateinit var theme: ThemeHeaderModel
        private set

}
