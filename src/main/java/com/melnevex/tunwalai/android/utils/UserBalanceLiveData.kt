/*
 * Exposes the user's balance as observable data fed by two sources: a server balance inquiry that
 * rewrites the stored user info, and ticker callbacks from the shared KeyUIUpdater, which reads
 * the stored coin total and key info back through this class. While observed, it registers as a
 * listener and starts the updater; once unobserved, it stops the updater, unregisters and cancels
 * pending requests. Only the updater callbacks set the value; a finished fetch only signals
 * refreshSuccessLiveData.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.KeyInfoModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl

import io.reactivex.disposables.CompositeDisposable

class UserBalanceLiveData(fetchOnCreate: Boolean = true) : LiveData<UserBalanceInfo>(),
  KeyUIUpdater.KeyInfoSource,
  KeyUIUpdater.OnTrickListener {

  private val compositeDisposable = CompositeDisposable()
  private val keyUIUpdater by lazy { KeyUIUpdater.getINSTANCE() }
  private val storage by lazy { UserInfoStorageImpl(Contextor.getInstance().context) }

  /**
   * With fetchOnCreate false, no request runs until invalidate is called.
   */
  init {
    if (fetchOnCreate) {
      getBalance()
    }
  }

  override fun onActive() {
    super.onActive()

    keyUIUpdater.addOnTrickListener(this)
    keyUIUpdater.start(this, true)
  }

  override fun onInactive() {
    super.onInactive()

    keyUIUpdater.stop()
    keyUIUpdater.removeOnTrickListener(this)
    // clear, unlike dispose, keeps the container usable for later fetches, and it cancels an
    // in-flight inquiry so its callbacks never restart the updater.
    compositeDisposable.clear()
  }

  /**
   * The remaining ticker callbacks are ignored here; only coin and display-text refreshes change
   * the value.
   */
  override fun onStart(restart: Boolean) {

  }

  override fun onRefresh(counter: Int) {

  }

  override fun onFinish() {

  }

  override fun onRecallCountDown() {

  }

  /**
   * Falls back to 0 when there is no stored user info or no balance model.
   */
  override fun getBalanceCoin(): Int {
    return storage.load()?.balanceModel?.totalCoin ?: 0
  }

  override fun getKeyInfoModel(): KeyInfoModel {
    return storage.load()?.balanceModel?.keyInfo ?: KeyInfoModel()
  }

  val refreshSuccessLiveData = MutableLiveData<Unit>()

  /**
   * With no current value, refreshKeyText "5" and currentTotalCoin 40 give (5, 40); with a value,
   * its other fields are kept and only coinAmount is replaced. Text that is not a number counts as
   * 0.
   */
  override fun onRefreshCoin(freeKey: Int) {
    val newBalance = value?.copy() ?: UserBalanceInfo(
      keyUIUpdater.refreshKeyText.toLongOrNull() ?: 0,
      keyUIUpdater.currentTotalCoin.toLong()
    )
    value = newBalance.copy(coinAmount = keyUIUpdater.currentTotalCoin.toLong())
  }

  /**
   * For example ("12", "3.5") gives (12, stored coin total, "3.5"), while a null or non-numeric
   * freeCoinText becomes 0.
   */
  override fun onRefreshDisPlayText(freeCoinText: String?, cashCoinText: String?) {
    value = UserBalanceInfo(
      freeCoinText?.toLongOrNull() ?: 0,
      getBalanceCoin().toLong(),
      cashCoinText
    )
  }

  fun invalidate() {
    getBalance()
  }

  private fun getBalance() {
    // Halts the ticker while the request runs; both observer callbacks below restart it.
    keyUIUpdater.forceStop()
    val melnevexIdOrNull = UserStorage.melnevexIdOrNull ?: return
    UserAPI.getApiService()
      .inquiryUserBalance(melnevexIdOrNull)
      .subscribeOn(TunwalaiScheduler.ioScheduler())
      .observeOn(TunwalaiScheduler.mainScheduler())
      .doOnSubscribe { compositeDisposable.add(it) }
      .map {
        // Runs after observeOn, so on the main scheduler. If nothing is stored, the throw here
        // ends the chain through the error path.
        val result = storage.load()!!
        result.balanceModel = it.data.apply {
          // setupEndTime runs before saving, so the stored key info carries its result.
          keyInfo.setupEndTime()
        }
        storage.save(result)

        val refreshKey = keyUIUpdater.refreshKeyText.toLongOrNull() ?: 0L
        val totalCoin = result.balanceModel!!.totalCoin.toLong()
        return@map UserBalanceInfo(refreshKey, totalCoin)
      }
      .subscribe(object : TunwalaiSingleObserverExperiment<UserBalanceInfo>() {
        override fun onComplete(result: UserBalanceInfo) {
          // Emits Unit as a bare success signal; the mapped UserBalanceInfo is not used.
          refreshSuccessLiveData.value = Unit
          keyUIUpdater.start(this@UserBalanceLiveData, true)
        }

        override fun onError(errorInfo: ErrorInfo) {
          keyUIUpdater.start(this@UserBalanceLiveData, true)
        }
      })
  }
}
