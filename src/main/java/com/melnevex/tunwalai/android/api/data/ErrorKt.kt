/*
 * Maps any Throwable to Error: PagingNoContentException becomes ContentNotFound, and every other
 * throwable is wrapped in Error.Exception.
 */
@file:JvmName("ErrorKt")

package com.melnevex.tunwalai.android.api.data

import com.melnevex.shared.models.exception.PagingNoContentException

fun Throwable.toError(): Error = when(this) {
    is PagingNoContentException -> Error.ContentNotFound
    else -> Error.Exception(this)
}
