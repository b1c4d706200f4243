/*
 * Describes what a screen shows: data, an error, loading, or an idle state.
 */
package com.melnevex.tunwalai.android.common

sealed class UIState<out T> {
    data class Data<out T>(val data: T) : UIState<T>()
    data class Error(val throwable: Throwable) : UIState<Nothing>()
    object Loading : UIState<Nothing>()
    object Idle : UIState<Nothing>()
}
