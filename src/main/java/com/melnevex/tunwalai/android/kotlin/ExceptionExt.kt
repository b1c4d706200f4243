/*
 * Maps HTTP 404 errors to NotFoundException and turns unsuccessful Retrofit responses into a
 * thrown HttpException.
 */
package com.melnevex.tunwalai.android.kotlin

import com.melnevex.shared.models.exception.NotFoundException

import retrofit2.HttpException
import retrofit2.Response

fun Throwable.handleException(): Throwable {
    return if (this is HttpException && this.code() == 404) {
        NotFoundException(message, this)
    } else {
        this
    }
}
/**
 * Never returns false, because any non-2xx response throws instead.
 */
fun <T> Response<T>.checkSuccessful(): Boolean {
    if (!isSuccessful) throw HttpException(this)
    return true
}
