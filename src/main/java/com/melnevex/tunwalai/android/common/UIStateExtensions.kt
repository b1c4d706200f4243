/*
 * Converts a Result to the matching UIState, never producing Idle, and reads Data from a UIState
 * as a nullable value.
 */
@file:JvmName("UIStateKt")

package com.melnevex.tunwalai.android.common

fun <T> Result<T>.toUIState(): UIState<T> {
    return when (this) {
        is Result.Success -> UIState.Data(data)
        is Result.Error -> UIState.Error(throwable)
        Result.Loading -> UIState.Loading
    }
}

/**
 * Error, Loading and Idle all give null.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> UIState<T>.get(): T? = (this as? UIState.Data)?.data
