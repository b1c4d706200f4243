/*
 * Reports failed network calls to Firebase Crashlytics as typed exceptions and sends short custom
 * events to Firebase Analytics. Transport failures go through log, which picks a wrapper by the
 * throwable's class. HTTP error statuses go through logHttpError, which drops a few expected path
 * and status pairs, writes the request URL and any non-blank bodies as Crashlytics log lines, then
 * records an exception chosen by status code. Those log lines are written before the record call
 * so they travel with that report. bodyAsString reads an OkHttp request body into a UTF-8 string.
 */
package com.melnevex.tunwalai.android.controller

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.exception.AnotherErrorException
import com.melnevex.shared.models.exception.BadGatewayException
import com.melnevex.shared.models.exception.BadRequestException
import com.melnevex.shared.models.exception.ForbiddenException
import com.melnevex.shared.models.exception.GatewayTimeoutException
import com.melnevex.shared.models.exception.InternalServerErrorException
import com.melnevex.shared.models.exception.MethodNotAllowedException
import com.melnevex.shared.models.exception.NotAcceptableException
import com.melnevex.shared.models.exception.NotFoundException
import com.melnevex.shared.models.exception.NotImplementedException
import com.melnevex.shared.models.exception.PaymentRequiredException
import com.melnevex.shared.models.exception.SSLErrorException
import com.melnevex.shared.models.exception.ServiceUnavailableException
import com.melnevex.shared.models.exception.SocketTimeOutException
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.exception.UnauthorizedException
import com.melnevex.shared.models.exception.UnsupportedMediaTypeException
import com.melnevex.tunwalai.android.manager.Contextor
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.math.min
import okhttp3.RequestBody
import okio.Buffer

object ErrorResponseLogger {

    /**
     * Sends one Analytics event with a single string parameter cut to its first 100 characters: a
     * 250-character value sends characters 0 to 99, while a 40-character value is sent whole.
     */
    fun logCustomEvent(eventName: String, key: String, data: String) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(Contextor.getInstance().context)
        val bundle = Bundle()
        val trimmedValue: String = data.substring(0, min(data.length, 100))
        bundle.putString(key, trimmedValue)
        mFirebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * A null requestPath makes the call do nothing, so failures without a known path are never
     * reported. The first branch matches java.net.SocketTimeoutException and wraps it in the
     * shared SocketTimeOutException type, whose name differs only in the capital O. Any class not
     * matched by the first two branches goes to AnotherErrorException.
     */
    fun log(throwable: Throwable, requestPath: String?) {
        if (requestPath == null) return
        when (throwable) {
            is SocketTimeoutException -> logSocketTimeoutException(requestPath, throwable)
            is SSLErrorException -> logSSLErrorException(requestPath, throwable)
            else -> logAnotherErrorException(requestPath, throwable)
        }

    }

    /**
     * Does nothing when requestPath is null. requestPath is compared against paths written with
     * placeholders such as {appCode}, while requestUrl is logged separately as the concrete URL.
     */
    fun logHttpError(httpCode: Int, requestPath: String?, requestUrl: String, requestContent: String?, responseContent: String?) {
        if (requestPath == null) return
        // Responses that are expected for these endpoints are not reported
        if (requestPath == "auth") return
        // The paywall path is skipped only on 404 and the chapter detail path only on 403, so any
        // other status on these paths is still reported.
        if (requestPath == "app/{appCode}/user/{userId}/story/{storyId}/package/paywall" && httpCode == 404) return
        if (requestPath == "app/{appCode}/chapter/{chapterId}/detail" && httpCode == 403) return

        // For a 502 on path "auth/x" the message reads "502 original url : auth/x".
        val message = "$httpCode original url : $requestPath"
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("request url : $requestUrl")

        // isNullOrBlank skips null, empty and whitespace-only content, so no empty log lines are
        // written.
        if (!requestContent.isNullOrBlank()) {
            crashlytics.log("request body content : $requestContent")
        }
        if (!responseContent.isNullOrBlank()) {
            crashlytics.log("response content : $responseContent")
        }

        // Any status without its own case, such as 409 or 429, falls through to
        // TunwalaiErrorException.
        when (httpCode) {
            400 -> logBadRequestException(message)
            401 -> logUnauthorizedException(message)
            402 -> logPaymentRequiredException(message)
            403 -> logForbiddenException(message)
            404 -> logNotFoundException(message)
            405 -> logMethodNotAllowedException(message)
            406 -> logNotAcceptableException(message)
            415 -> logUnsupportedMediaTypeException(message)
            500 -> logInternalServerErrorException(message)
            501 -> logNotImplementedException(message)
            502 -> logBadGatewayException(message)
            503 -> logServiceUnavailableException(message)
            504 -> logGatewayTimeoutException(message)
            else -> logTunwalaiErrorException(message)
        }
    }

    /**
     * A null body writes nothing, so the result is an empty string, not null. Only an IOException
     * thrown by writeTo gives null.
     */
    fun bodyAsString(body: RequestBody?): String? =
            try {
                val buffer = Buffer()
                body?.writeTo(buffer)
                buffer.readUtf8()
            }catch (e: IOException){
                null
            }

    /**
     * Each of these HTTP helpers makes a fresh Throwable with the same message as the cause, so
     * the stack trace in the report points into this object, not into the failing request.
     */
    fun logBadRequestException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(BadRequestException(message, Throwable(message)))
    }

    fun logUnauthorizedException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(UnauthorizedException(message, Throwable(message)))
    }

    fun logPaymentRequiredException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(PaymentRequiredException(message, Throwable(message)))
    }

    fun logForbiddenException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(ForbiddenException(message, Throwable(message)))
    }

    fun logNotFoundException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(NotFoundException(message, Throwable(message)))
    }

    fun logMethodNotAllowedException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(MethodNotAllowedException(message, Throwable(message)))
    }

    fun logNotAcceptableException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(NotAcceptableException(message, Throwable(message)))
    }

    fun logUnsupportedMediaTypeException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(UnsupportedMediaTypeException(message, Throwable(message)))
    }

    fun logInternalServerErrorException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(InternalServerErrorException(message, Throwable(message)))
    }

    fun logNotImplementedException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(NotImplementedException(message, Throwable(message)))
    }

    fun logBadGatewayException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(BadGatewayException(message, Throwable(message)))
    }

    fun logServiceUnavailableException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(ServiceUnavailableException(message, Throwable(message)))
    }

    fun logGatewayTimeoutException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(GatewayTimeoutException(message, Throwable(message)))
    }

    /**
     * Catch-all used by logHttpError for status codes that have no specific exception type.
     */
    fun logTunwalaiErrorException(message: String) {
        FirebaseCrashlytics.getInstance().recordException(TunwalaiErrorException(message, Throwable(message)))
    }

    /**
     * Unlike the HTTP helpers, this one and the next two keep the original throwable as the cause,
     * so its message and stack trace reach the report.
     */
    fun logSocketTimeoutException(requestPath: String, throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(SocketTimeOutException("original url : $requestPath", throwable))
    }

    fun logSSLErrorException(requestPath: String, throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(SSLErrorException("original url : $requestPath", throwable))
    }

    /**
     * Catch-all for any throwable that log does not match as a timeout or SSL error.
     */
    fun logAnotherErrorException(requestPath: String, throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(AnotherErrorException("original url : $requestPath", throwable))
    }
}
