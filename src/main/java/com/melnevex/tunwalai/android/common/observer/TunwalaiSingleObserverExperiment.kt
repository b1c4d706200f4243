/*
 * Combines observer and listener in one abstract class: a subclass implements the IRequestListener
 * callbacks, and the RxJava callbacks here route results back into them. HTTP failures are logged
 * and their body parsed as JSON into ErrorInfo; other throwables are logged and reported as the
 * default error.
 */
package com.melnevex.tunwalai.android.common.observer

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.controller.ErrorResponseLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import retrofit2.HttpException

abstract class TunwalaiSingleObserverExperiment<T : Any?>(private val basePath: String? = null) :
  SingleObserver<T>, IRequestListener<T> {

  override fun onSubscribe(d: Disposable) {
    // DO NOTHING
  }

  override fun onSuccess(data: T & Any) {
    this.onComplete(data)
  }

  override fun onError(e: Throwable) {
    var errorInfo: ErrorInfo?

    if (e is HttpException) {
      val statusCode = e.code()

      try {
        val request = e.response()?.raw()?.request
        val bodyAsString =
          ErrorResponseLogger.bodyAsString(request?.body) ?: return
        // A missing error body becomes an empty string, which fails JSON parsing and lands in the
        // catch below as an unknown-server-error.
        val errorBodyAsString = e.response()?.errorBody()?.string() ?: ""

        ErrorResponseLogger.logHttpError(
          e.code(), basePath, request?.url.toString(), bodyAsString,
          errorBodyAsString
        )
        val errorObj = JSONObject(errorBodyAsString)
        errorInfo = ErrorInfo.create(statusCode, errorObj)
        this.onError(errorInfo)
      } catch (jE: Exception) {
        errorInfo = ErrorInfo.createUnknownServerError(statusCode)
        this.onError(errorInfo)
      }
    } else {
      val errorStr = e.toString()
      ErrorResponseLogger.log(e, basePath)
      ErrorResponseLogger.logCustomEvent(
        "Data Parse Error", "RequestFail",
        errorStr.substring(0, errorStr.length.coerceAtMost(100))
      )
      this.onError(ErrorInfo.createDefaultError())
    }

  }
}
