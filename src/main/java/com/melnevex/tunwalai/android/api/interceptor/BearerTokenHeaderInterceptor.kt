/*
 * Adds the REST API key and a bearer access token to each request when the app config holds an
 * authorization model, and passes requests through unchanged when it holds none. Any exception
 * thrown while building or proceeding becomes a locally built response, so callers get a status
 * code instead of an exception.
 */
package com.melnevex.tunwalai.android.api.interceptor

import android.util.Log
import com.melnevex.tunwalai.android.kotlin.getHttpErrorResponse
import com.melnevex.tunwalai.android.utils.AppConfig
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.HttpException

class BearerTokenHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest: Request
        try {
            // Read on every call, so a change to the stored authorization applies to the next
            // request.
            val authorizeModel = AppConfig.getInstance().userInfoModel?.authorizeModel
            if (authorizeModel == null) {
                Log.e("BearerTokenInterceptor", "No Authorization found, skipped adding an interceptor.")
                return chain.proceed(chain.request())
            } else {
                val builder = request.newBuilder()
                builder.header("Tunwalai-Rest-Api-Key", "YOUR_API_KEY")
                // addHeader appends, so an Authorization header already on the request stays next
                // to this one; the API key above uses header, which replaces.
                builder.addHeader("Authorization", "Bearer ${authorizeModel.accessToken}")
                newRequest = builder.build()
                return chain.proceed(newRequest)
            }
        } catch (e: Exception) {
            // 505 and the generic message stand unless the exception supplies others; e.g. an
            // IOException with message "timeout" gives code 505, message "timeout".
            var code = 505
            var message = "ไม่สามารถใช้งานระบบได้ในขณะนี้ กรุณาลองใหม่อีกครั้ง"
            if (e is HttpException) {
                val res = e.getHttpErrorResponse()
                // the server message is read but the generic message is kept for the response
                res?.message ?: e.message()
                // The status comes from the parsed error response when there is one, else from the
                // HttpException itself.
                code = res?.code ?: e.code()
            } else {
                message = (e.message ?: message)
            }
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(message)
                .body(ResponseBody.create(null, "{$e}"))
                .build()
        }
    }

    companion object {
        fun create(): BearerTokenHeaderInterceptor {
            return BearerTokenHeaderInterceptor()
        }
    }
}
