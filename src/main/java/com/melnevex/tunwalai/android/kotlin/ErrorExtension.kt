package com.melnevex.tunwalai.android.kotlin

import com.melnevex.shared.models.ErrorInfo
import retrofit2.HttpException

/**
 * Property and function forms of the error helpers in HttpExceptionExt.kt and ThrowableExt.kt.
 */
val Throwable.httpErrorMessage: String
    get() = getHttpErrorMessage()

val HttpException.httpErrorResponse: HttpErrorResponse?
    get() = getHttpErrorResponse()

fun Throwable.getAsErrorInfo(): ErrorInfo = asErrorInfo

fun Throwable.getErrorMessage(): String = errorMessage
