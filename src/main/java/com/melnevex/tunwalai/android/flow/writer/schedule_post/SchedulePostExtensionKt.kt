/*
 * Reads a nested error message from a Retrofit error body.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import org.json.JSONObject
import retrofit2.Response
import kotlin.io.readText

fun <T> Response<T>.getErrorMessage(): String? {
    val errorMessage = errorBody()?.charStream()?.readText()
    return when {
        errorMessage?.isNotEmpty() == true -> {
            // The error field is re-parsed as JSON, so {"error":{"message":"m"}} yields m, and
            // malformed JSON throws JSONException.
            JSONObject(JSONObject(errorMessage).get("error").toString()).get("message")
                .toString()
        }
        else -> null
    }
}
