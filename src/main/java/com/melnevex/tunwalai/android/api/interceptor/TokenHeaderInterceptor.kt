/*
 * Adds the REST API key and an access token in the form Token token="..." to each request when the
 * app config holds an authorization model; with none, the request goes through untouched. Failures
 * while building or proceeding become a synthetic 404, while failures reading the config happen
 * outside the try and propagate.
 */
package com.melnevex.tunwalai.android.api.interceptor

import android.util.Log
import com.melnevex.tunwalai.android.utils.AppConfig
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class TokenHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val authorizeModel = AppConfig.getInstance().userInfoModel?.authorizeModel
        if (authorizeModel == null) {
            Log.e("TokenHeaderInterceptor", "No Authorization found, skipped adding an interceptor.")
            return chain.proceed(chain.request())
        } else {
            val request = chain.request()
            val newRequest: okhttp3.Request
            try {
                val builder = request.newBuilder()
                builder.header("Tunwalai-Rest-Api-Key", "YOUR_API_KEY")
                // header replaces any Authorization already present, so the request carries
                // exactly one.
                builder.header("Authorization", "Token token=\"${authorizeModel.accessToken}\"")
                newRequest = builder.build()
                return chain.proceed(newRequest)
            } catch (e: Exception) {
                // Any exception, not only a DNS failure, is reported with the same host-resolution
                // message and the exception's string as the body.
                e.printStackTrace()
                return Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(404)
                        .message("{\"code\":404,\"message\":\"Unable to resolve host\"}")
                        .body(ResponseBody.create(null, "{$e}"))
                        .build()
            }
        }
    }

    companion object {
        fun create(): TokenHeaderInterceptor {
            return TokenHeaderInterceptor()
        }
    }
}
