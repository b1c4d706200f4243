/*
 * Shows the signed-in user's coin balance and VIP status in a dialog-style screen, with buttons to
 * close it, open transaction history or open payment. On each resume, refreshCoin first shows the
 * cached total from KeyUIUpdater, then queries the server on the IO scheduler and, back on the
 * main scheduler, stores and shows the new balance. History and payment are both launched with
 * request code 443, and onActivityResult closes this screen when either returns result code 555.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Bundle
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserCoinModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityDialogMainMyCoinV2Binding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.Util

class MyCoinActivity : BaseActivityDialog() {
    /**
     * Set in onCreate before init runs, so every listener and refreshCoin (first called from
     * onResume, which follows onCreate) can read it.
     */
    private lateinit var binding: ActivityDialogMainMyCoinV2Binding

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.MY_COIN.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDialogMainMyCoinV2Binding.inflate(layoutInflater)

        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.imgCloseThisPage?.setOnClickListener {
            finish()
        }

        binding.icHistory?.setOnClickListener {
            // onActivityResult only reacts to request code 443, so this code must match the one
            // checked there.
            startActivityForResult(Intent(this, HistoryTransactionActivity::class.java), 443)
        }

        binding.btnAddCoin?.setOnClickListener {
            // Uses the same request code 443 as history, so a 555 result from the payment flow
            // also closes this screen.
            ActivityNavigate.instance.onOpenPaymentActivity(this, 443)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            443 -> {
                // Any other result code, including a cancel, goes to the base handling and the
                // screen stays open.
                if (resultCode == 555) {
                    finish()
                } else
                    super.onActivityResult(requestCode, resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from history or payment reloads the balance.
        refreshCoin()
    }

    private fun refreshCoin() {
        // With no user info or no authorization data, the method returns before touching any view,
        // so the labels keep their layout values.
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        if (userInfoModel.authorizeModel == null) return
        // Super VIP is checked first, so a user flagged as both super VIP and VIP sees the plain
        // description, not the "(+VIP ...)" form.
        if (userInfoModel.isSuperVIP) {
            binding.txtVipTime?.text = userInfoModel.vipdescription
        } else if (userInfoModel.isVipMode) {
            binding.txtVipTime?.text = "(+VIP ${userInfoModel.vipdescription} )"
        } else {
            binding.txtVipTime?.text =
                if (userInfoModel.vipdescription == "-") "คุณไม่ได้รับสิทธิ์ VIP" else userInfoModel.vipdescription
        }

        binding.txtCoin?.text = Util.getCommarFormat(KeyUIUpdater.getINSTANCE().currentTotalCoin)

        // doOnSubscribe adds the request to compositeDisposable from the base class. The cached
        // total shown above stays until onComplete replaces it.
        UserAPI.getApiService().inquiryUserCoin(userInfoModel.authorizeModel.melnevexNumericId)
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<UserCoinModel>>() {
                override fun onComplete(result: ApiResult<UserCoinModel>) {
                    // Writes the server balance back to the shared cache, so the next refresh
                    // starts from it.
                    KeyUIUpdater.getINSTANCE().setMyCoin(result.data.currentBalance)
                    binding.txtCoin?.text = Util.getCommarFormat(result.data.currentBalance)

                }

                override fun onError(errorInfo: ErrorInfo) {
                    // On failure the cached total stays on screen and only an error message is
                    // shown.
                    Util.showErrorMessage(errorInfo)
                }

            })
    }

    override fun initView() {
    }

    override fun initValue() {
    }

}
