/*
 * Bridges an RxJava single to an IRequestListener, passing the value to onComplete on success and
 * an ErrorInfo to onError on failure. HTTP errors are logged with URL, request body and error
 * body, and the body is then parsed as JSON into ErrorInfo; any other throwable is logged and
 * reported as the default error.
 */
package com.melnevex.tunwalai.android.common.observer

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.controller.ErrorResponseLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import retrofit2.HttpException

class TunwalaiSingleObserver<T : Any?>(
  val basePath: String? = null,
  val completion: IRequestListener<T>
) : SingleObserver<T> {

  override fun onSubscribe(d: Disposable) {
    // DO NOTHING
  }

  override fun onSuccess(data: T & Any) {
    completion.onComplete(data)
  }

  override fun onError(e: Throwable) {
    var errorInfo: ErrorInfo?

    if (e is HttpException) {
      val statusCode = e.code()
      e.response()

      try {
        val request = e.response()?.raw()?.request
        val bodyAsString =
          ErrorResponseLogger.bodyAsString(request?.body) ?: return
        val errorBodyAsString = e.response()?.errorBody()?.string()

        ErrorResponseLogger.logHttpError(
          e.code(), basePath, request?.url.toString(), bodyAsString,
          errorBodyAsString
        )
        // The event carries at most the first 100 characters of the error body.
        ErrorResponseLogger.logCustomEvent(
          "TokenResponse", "Data",
          errorBodyAsString?.substring(0, errorBodyAsString.length.coerceAtMost(100)) ?: return
        )
        val errorObj = JSONObject(errorBodyAsString)
        errorInfo = ErrorInfo.create(statusCode, errorObj)
        completion.onError(errorInfo)
      } catch (jE: Exception) {
        errorInfo = ErrorInfo.createUnknownServerError(statusCode)
        completion.onError(errorInfo)
      }
    } else {
      val errorStr = e.toString()
      ErrorResponseLogger.log(e, basePath)
      ErrorResponseLogger.logCustomEvent(
        "Data Parse Error", "RequestFail",
        errorStr.substring(0, errorStr.length.coerceAtMost(100))
      )
      completion.onError(ErrorInfo.createDefaultError())
    }

  }
}
