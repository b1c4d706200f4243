/*
 * Extracts a message from failed calls: a Retrofit error body is parsed with Gson into
 * BaseErrorResponse and its error field used, falling back to the HTTP status message or, for
 * other throwables, their message or fixed text.
 */
package com.melnevex.tunwalai.android.kotlin

import com.google.gson.Gson
import kotlin.io.readText
import retrofit2.HttpException

fun HttpException.getHttpErrorResponse(): HttpErrorResponse? {
    var error: HttpErrorResponse? = null
    val httpException = this

    val errorBody: String? = httpException.response()?.errorBody()?.charStream()?.readText()

    if (errorBody != null) {
        try {
            val baseError: BaseErrorResponse = Gson().fromJson(
                errorBody,
                BaseErrorResponse::class.java
            )
            error = baseError.error
        } catch (e: Exception) {
        }
    }

    return error
}

fun Throwable.getHttpErrorMessage(): String {
    val exception = this
    return if (exception is HttpException) {
        exception.getHttpErrorResponse()?.message
            ?: exception.message()
    } else exception.message ?: "ไม่สามารถใช้งานระบบได้ในขณะนี้ กรุณาลองใหม่อีกครั้ง"
}
