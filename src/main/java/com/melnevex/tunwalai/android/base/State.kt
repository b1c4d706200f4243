package com.melnevex.tunwalai.android.base

/**
 * The state of one request shown by a screen: nothing yet, loading, a result, or an error.
 */
sealed class State<T> {
    class Default<T> : State<T>()

    /**
     * isRefresh tells a pull-to-refresh apart from a first load.
     */
    class Loading<T>(val isRefresh: Boolean = false) : State<T>()

    class Success<T>(val data: T) : State<T>()

    class Error<T>(val exception: Throwable) : State<T>()
}
