/*
 * Adds read helpers over Result: Success data as a nullable value or with a default, the Error
 * throwable, and state checks. Java callers reach these as static methods of ResultKt.
 */
@file:JvmName("ResultKt")

package com.melnevex.tunwalai.android.common

/**
 * Unlike isSuccess, a Success holding null data does not count here.
 */
val Result<*>.isSucceeded: Boolean
    get() = this is Result.Success && data != null

/**
 * Both Error and Loading yield default.
 */
fun <T> Result<T>.getOrDefault(default: T): T {
    return if (this is Result.Success) {
        data
    } else {
        default
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> Result<T>.get(): T? = (this as? Result.Success)?.data

fun <T> Result<T>.getOrNull(): T? = (this as? Result.Success)?.data

fun <T> Result<T>.exceptionOrNull(): Throwable? = (this as? Result.Error)?.throwable

val Result<*>.isSuccess: Boolean
    get() = this is Result.Success

val Result<*>.isFailure: Boolean
    get() = this is Result.Error

/**
 * Without this name the getter would compile to getOrNull and clash with the function above.
 */
@get:JvmName("orNullValue")
val <T> Result<T>.orNull: T?
    get() = getOrNull()

/**
 * Replaces the data of a Success with [transform] applied to it; Error and Loading pass through
 * unchanged.
 */
inline fun <T, R> Result<T>.updateData(transform: T.() -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(data.transform())
    is Result.Error -> this
    Result.Loading -> Result.Loading
}
