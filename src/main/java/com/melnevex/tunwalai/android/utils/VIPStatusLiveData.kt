/*
 * Publishes the user's VIP tier as VipInfo. On creation and on invalidate, it queries the server
 * with the stored numeric id, writes the result into the stored user info and into VIPController,
 * then emits again. Every emission is derived from the stored model rather than the response, so
 * onActive can emit the cached state at once without a request. Going inactive cancels a pending
 * check, and a failed check leaves the last value in place.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.LiveData

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.controller.vip.VIPController
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.flow.profile.data.VipInfo
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl

import io.reactivex.disposables.CompositeDisposable

class VIPStatusLiveData : LiveData<VipInfo>() {
  private val compositeDisposable = CompositeDisposable()
  private val storage by lazy { UserInfoStorageImpl(Contextor.getInstance().context) }

  init {
    checkVIPBalance()
  }

  override fun onActive() {
    super.onActive()
    emitVIPResult()
  }

  override fun onInactive() {
    compositeDisposable.clear()
    super.onInactive()
  }

  fun invalidate() {
    checkVIPBalance()
  }

  private fun checkVIPBalance() {
    val userInfo = storage.load()
    // Without stored info or a numeric id, no request is sent; only onActive can then set a value,
    // and only if stored info exists.
    val melnevexId = userInfo?.authorizeModel?.melnevexNumericId ?: return

    UserAPI.getApiService()
      .checkVIP(melnevexId)
      .map { it.data }
      .subscribeOn(TunwalaiScheduler.ioScheduler())
      .observeOn(TunwalaiScheduler.mainScheduler())
      .doOnSubscribe { compositeDisposable.add(it) }
      .subscribe(object : TunwalaiSingleObserverExperiment<VIPModel>() {
        override fun onComplete(result: VIPModel) {
          // If the stored info is gone by then, nothing is saved, forwarded or emitted.
          storage.load()?.let {
            it.setVIPModel(result)
            storage.save(it)
            VIPController.setVIPModel(result)

            emitVIPResult()
          }
        }

        // A failed check leaves the stored and emitted state unchanged.
        override fun onError(errorInfo: ErrorInfo) {

        }
      })
  }

  private fun emitVIPResult() {
    val userModel = storage.load() ?: return
    // SUPER_VIP is checked first, so a user flagged as both gets it with no remaining text; only
    // the plain VIP tier carries vipShortDescription.
    value = when {
      userModel.isSuperVIP -> {
        VipInfo(
          remaining = null,
          type = VIPType.SUPER_VIP
        )
      }
      userModel.isVipMode -> {
        VipInfo(
          remaining = userModel.vipShortDescription,
          type = VIPType.VIP
        )
      }
      else -> {
        VipInfo(
          remaining = null,
          type = VIPType.NONE
        )
      }
    }
  }
}
