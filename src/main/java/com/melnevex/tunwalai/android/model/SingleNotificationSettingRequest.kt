/*
 * Request body that toggles a single notification setting; Gson serializes isEnabled under the key
 * "enable".
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

data class SingleNotificationSettingRequest(@SerializedName("enable") private val isEnabled: Boolean)
