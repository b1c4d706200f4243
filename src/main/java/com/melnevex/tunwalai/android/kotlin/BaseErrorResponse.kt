/*
 * Gson model for an error body, whose error field stays null when the body lacks it.
 */
package com.melnevex.tunwalai.android.kotlin

import com.google.gson.annotations.SerializedName

data class BaseErrorResponse(
    @SerializedName("error")
    val error: HttpErrorResponse? = null
)
