package com.melnevex.tunwalai.android.activity

/**
 * Object-style completion for ResultSingleObserver: a success goes to onResponseSuccess, a
 * failure to onFailure with the error's message.
 */
interface TWLClientCallback<T> : (Result<T>) -> Unit {
    fun onFailure(error: String?)
    fun onResponseSuccess(result: T)

    override fun invoke(result: Result<T>) {
        result.fold({ onResponseSuccess(it) }, { onFailure(it.message) })
    }
}
