/*
 * Sealed error model that is either missing content or a wrapped throwable, which is classified by
 * its exception type.
 */
package com.melnevex.tunwalai.android.api.data

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

sealed class Error {
    object ContentNotFound : Error()

    data class Exception(val throwable: Throwable) : Error() {
        val isErrorFromClient: Boolean
            get() = throwable is UnknownHostException

        /**
         * SocketTimeoutException and retrofit's HttpException count as server errors, and
         * UnknownHostException counts as a client error, so a throwable can be neither.
         */
        val isErrorFromServer: Boolean
            get() = throwable is SocketTimeoutException || throwable is HttpException
    }
}
