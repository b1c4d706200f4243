/*
 * Payload of CrossAuthenRes: one nullable crossAppAuthToken string, mapped by Gson.
 */
package com.melnevex.shared.models.cross_authen

import com.google.gson.annotations.SerializedName

data class CrossAuthenInfo(
        @SerializedName("crossAppAuthToken")
        val crossAppAuthToken: String?
)
