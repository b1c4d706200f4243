/*
 * Wraps an ErrorInfo in a Throwable so an error result can be thrown or passed along as an
 * exception. No cause is attached.
 */
package com.melnevex.shared.models.common

import com.melnevex.shared.models.ErrorInfo

class TunwalaiErrorException(val errorInfo: ErrorInfo) : Throwable() {
    companion object {
        @JvmStatic
        fun create(errorInfo: ErrorInfo): TunwalaiErrorException {
            return TunwalaiErrorException(
                errorInfo
            )
        }
    }

    /**
     * Both message getters read errorInfo.errorMessage, so the text always comes from the wrapped
     * info.
     */
    override val message: String
        get() = errorInfo.errorMessage


    override fun getLocalizedMessage(): String {
        return errorInfo.errorMessage
    }
}
