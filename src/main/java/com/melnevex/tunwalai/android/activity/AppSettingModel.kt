package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.AppSettingInfo
import com.melnevex.tunwalai.android.controller.AppSetting

object AppSettingModel {

    /**
     * The app settings last fetched from the server, or null before the first fetch.
     */
    fun getOrNull(): AppSettingInfo? = AppSetting.instant.appSetting
}
