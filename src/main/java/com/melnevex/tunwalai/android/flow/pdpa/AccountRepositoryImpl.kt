/*
 * Bridges an RxJava cross-authentication call into a suspend function: the request runs on the IO
 * scheduler, its outcome is delivered on the main scheduler, and the caller resumes with a Success
 * or Error Result.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import android.content.Context

import com.melnevex.shared.models.cross_authen.CrossAuthenInfo
import com.melnevex.shared.models.cross_authen.CrossAuthenReq
import com.melnevex.tunwalai.android.api.OBAccountAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.Result

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class AccountRepositoryImpl(
    private val context: Context
): AccountRepository {
    override suspend fun getCrossPlatformAuthentication(req: CrossAuthenReq): Result<CrossAuthenInfo> =
        suspendCancellableCoroutine { cancellableCont ->
            val disposable = OBAccountAPI.getInstance().apiService.crossAuthen(req)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    // Only the response's data field reaches the caller.
                    cancellableCont.resume(Result.Success(it.data))
                }, {
                    cancellableCont.resume(Result.Error(it))
                })
            // Cancelling the caller's coroutine disposes the subscription, stopping the pending
            // API call.
            cancellableCont.invokeOnCancellation {
                disposable.dispose()
            }
        }
}
