/*
 * Refreshes the signed-in user's coin balance and VIP status from the server and pushes them into
 * the user info held by AppConfig and into KeyUIUpdater. It also shows a VIP promotion dialog that
 * leads to payment. refreshBalance first restarts the countdown with the cached balance. After a
 * successful inquiry it stores and saves the new balance, force-restarts the countdown and then
 * chains into refreshVip. Both refresh calls show any error's localized message as a toast.
 */
package com.melnevex.tunwalai.android.controller

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.BalanceModel
import com.melnevex.shared.models.KeyInfoModel
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.controller.vip.VIPController
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.Util
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MainController {

    /**
     * Returns before any network call if there is no user info or no authorize model.
     */
    fun refreshBalance() {
        val userInfo = AppConfig.getInstance().userInfoModel?: return
        val authorize = userInfo.authorizeModel ?: return

        // Shows the cached balance at once without forcing a restart. The server reply later calls
        // this again with isForceStart true.
        refreshBalanceCountDown(userInfo.balanceModel, false)

        subscribeWithResult(
                UserAPI.getApiService().inquiryUserBalance(authorize.melnevexNumericId)
        ) {
            if (it.isSuccess) {
                // The !! throws if a successful result carries null data.
                val balanceModel = it.getOrNull()?.data!!

                balanceModel.keyInfo.setupEndTime()
                KeyUIUpdater.getINSTANCE().setMyCoin(balanceModel.totalCoin)
                userInfo.balanceModel = balanceModel

                Util.saveUserInfo(Contextor.getInstance().context, userInfo)

                refreshBalanceCountDown(userInfo.balanceModel, true)
                // The VIP check runs only after a successful balance refresh.
                refreshVip()
            }

            // Runs whether or not the call succeeded. No toast is shown when the exception or its
            // message is null.
            it.exceptionOrNull()?.localizedMessage?.let { message -> Contextor.getInstance().context.toast(message) }
        }
    }

    fun refreshVip() {
        doOnMelnevexIdIsPresent { melnevexNumericId ->

            subscribeWithResult(
                    UserAPI.getApiService().checkVIP(melnevexNumericId)
            ) {
                if (it.isSuccess) {
                    val vip = it.getOrNull()?.data!!

                    // If the user info has been cleared meanwhile, the safe call skips this
                    // update, but KeyUIUpdater and VIPController still receive the VIP model.
                    AppConfig.getInstance().userInfoModel?.setVIPModel(vip)

                    KeyUIUpdater.getINSTANCE().updateVipStatus()
                    VIPController.setVIPModel(vip)
                }

                it.exceptionOrNull()?.localizedMessage?.let { message -> Contextor.getInstance().context.toast(message) }
            }
        }
    }

    /**
     * A null model starts nothing. The source reads keyInfo and totalCoin from the captured
     * object, so replacing userInfo.balanceModel later does not change it; refreshBalance starts a
     * new source instead.
     */
    fun refreshBalanceCountDown(balanceModel: BalanceModel?, isForceStart: Boolean) {
        balanceModel?: return

        KeyUIUpdater.getINSTANCE().start(object: KeyUIUpdater.KeyInfoSource {
            override fun getKeyInfoModel(): KeyInfoModel = balanceModel.keyInfo
            override fun getBalanceCoin(): Int = balanceModel.totalCoin
        }, isForceStart)
    }

    fun showPayment(activity: Activity?){
        ActivityNavigate.getInstance().onOpenPaymentActivity(activity, 443)
    }

    fun showVipPromotion(activity: Activity?) {
        val userInfo = AppConfig.getInstance().userInfoModel ?: return
        // No promotion is shown to super VIP or VIP-mode users, or when there is no activity.
        if (userInfo.isSuperVIP || userInfo.isVipMode || activity == null) return

        val dialog = AlertDialog.Builder(activity)
                .setView(R.layout.dialog_promotion)
                .create()

        val window = dialog.window
        if (window != null) {
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            window.setBackgroundDrawable(colorDrawable)
        }

        // Checked after building the dialog but before show, because showing a dialog on a
        // finishing or destroyed activity throws a bad-token window error.
        if (activity.isFinishing) return
        if (activity.isDestroyed) return

        // The views are looked up in the show listener because the layout given to setView exists
        // only once the dialog is showing.
        dialog.setOnShowListener {
            val imgClose = dialog.findViewById<View>(R.id.img_close_this_page)
            if (imgClose != null){
                imgClose.setOnClickListener {
                    dialog.dismiss()
                }
            }

            val imgPromotion = dialog.findViewById<ImageView>(R.id.img_promotion)
            if (imgPromotion != null){
                // Loads the banner with corners rounded by a radius of 25 and a margin of 0.
                Glide.with(dialog.context)
                        .load(R.mipmap.tunwalai_banner_vip)
                        .apply(RequestOptions()
                                .transform(RoundedCornersTransformation(25, 0)))
                        .into(imgPromotion)
            }

            // Tapping the banner opens payment and then closes the dialog. If the view is missing,
            // there is no tap action.
            imgPromotion?.setOnClickListener {
                showPayment(activity)
                dialog.dismiss()
            }
        }

        dialog.show()

    }
}
