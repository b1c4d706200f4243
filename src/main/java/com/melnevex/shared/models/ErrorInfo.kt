package com.melnevex.shared.models

import org.json.JSONObject

/**
 * An error as the app shows it: the HTTP status (or another code) and the server's message.
 * Error bodies come as {"error":{"message":...}} or as {"message":...}.
 */
class ErrorInfo private constructor(
    val code: Int,
    val message: String?
) {

    /**
     * The message to show; falls back to a fixed default text when there is none.
     */
    val errorMessage: String
        get() = if (message.isNullOrEmpty()) DEFAULT_ERROR_MESSAGE else message

    override fun toString(): String {
        return "ErrorInfo(code=$code, message=$message)"
    }

    companion object {
        private const val DEFAULT_ERROR_MESSAGE = "บางอย่างผิดพลาด โปรดลองอีกครั้ง"
        private const val UNKNOWN_SERVER_ERROR_MESSAGE =
            "ไม่สามารถใช้งานระบบได้ในขณะนี้ กรุณาลองใหม่อีกครั้ง"
        private const val DEFAULT_ERROR_CODE = 0

        @JvmStatic
        fun create(code: Int, errorBody: JSONObject): ErrorInfo {
            val error = errorBody.optJSONObject("error")
            val source = error ?: errorBody
            val message = if (source.has("message") && !source.isNull("message")) {
                source.optString("message")
            } else {
                null
            }
            return ErrorInfo(code, message)
        }

        @JvmStatic
        fun create(code: Int, message: String?): ErrorInfo {
            return ErrorInfo(code, message)
        }

        @JvmStatic
        fun create(message: String?): ErrorInfo {
            return ErrorInfo(DEFAULT_ERROR_CODE, message)
        }

        @JvmStatic
        fun createDefaultError(): ErrorInfo {
            return ErrorInfo(DEFAULT_ERROR_CODE, DEFAULT_ERROR_MESSAGE)
        }

        @JvmStatic
        fun createUnknownServerError(code: Int): ErrorInfo {
            return ErrorInfo(code, UNKNOWN_SERVER_ERROR_MESSAGE)
        }
    }
}
