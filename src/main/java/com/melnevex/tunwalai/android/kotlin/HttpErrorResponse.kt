/*
 * Gson model of an HTTP error body; every field defaults to null, so absent JSON keys stay null.
 */
package com.melnevex.tunwalai.android.kotlin

import com.google.gson.annotations.SerializedName

data class HttpErrorResponse(

    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("errorNumber")
    val errorNumber: Int? = null

) {

    /**
     * Prints all three fields, including nulls.
     */
    override fun toString(): String {
        return "HttpErrorResponse(code=$code, message=$message, errorNumber=$errorNumber)"
    }
}
