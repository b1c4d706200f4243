/*
 * Adapts an RxJava single to a callback that takes a Result: success wraps the emitted value, and
 * every failure reaching the completion carries a TunwalaiErrorException. HTTP errors are logged
 * with URL, request body and server error body, then parsed into ErrorInfo; other throwables are
 * logged and mapped to a default error.
 */
package com.melnevex.tunwalai.android.common.observer

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.controller.ErrorResponseLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class ResultSingleObserver<T : Any?>(val path: String? = null, val completion: (Result<T>) -> Unit) :
  SingleObserver<T> {
  override fun onSubscribe(d: Disposable) {
    // DO NOTHING
  }

  override fun onSuccess(t: T & Any) {
    completion.invoke(Result.success(t))
  }

  override fun onError(e: Throwable) {
    if (e is HttpException) {
      var errorInfo: ErrorInfo
      val request = e.response()?.raw()?.request
      val bodyAsString =
        ErrorResponseLogger.bodyAsString(request?.body) ?: return
      val errorBodyAsString = e.response()?.errorBody()?.string()
      ErrorResponseLogger.logHttpError(
        e.code(), path, request?.url.toString(), bodyAsString,
        errorBodyAsString ?: ""
      )
      // Only the first 100 characters of the error body go into the event; coerceAtMost keeps
      // substring in range, so a 40-character body is sent whole.
      ErrorResponseLogger.logCustomEvent(
        "TokenResponse", "Data",
        errorBodyAsString?.substring(0, errorBodyAsString.length.coerceAtMost(100)) ?: ""
      )
      // An error body that is not valid JSON falls back to an unknown-server-error for the same
      // status code.
      try {
        val errorObj = JSONObject(errorBodyAsString)
        errorInfo = ErrorInfo.create(e.code(), errorObj)
      } catch (jE: JSONException) {
        errorInfo = ErrorInfo.createUnknownServerError(e.code())
      }
      completion.invoke(Result.failure(TunwalaiErrorException.create(errorInfo)))
    } else {
      ErrorResponseLogger.log(e, path)
      val errorStr =
        (e.toString().substring(0, e.toString().length.coerceAtMost(100)))
      ErrorResponseLogger.logCustomEvent("Data Parse Error", "RequestFail", errorStr)
      completion.invoke(Result.failure(TunwalaiErrorException.create(ErrorInfo.createDefaultError())))
    }
  }
}
