/*
 * Lets the user spend coins on a VIP plan from an activity shown as a dialog. onCreate inflates
 * the binding, requests the VIP price list and fills a three-column grid; tapping an item in the
 * grid calls back into onMethodCallback. That method compares the item's cost with the cached coin
 * total and opens either a not-enough-coins alert or a confirm alert. Confirming sets isLoading,
 * locks the buttons and submits the product code, and a reply with isSuccess sets RESULT_OK and
 * finishes. onResume refreshes the VIP status line each time and, for VIP users, also refreshes
 * the coin balance.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.ItemPriceListInfo
import com.melnevex.shared.models.PriceListInfo
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.adapter.ListPriceAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.ProductCodeRequestBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityDialogCloseAdsBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.listener.AdapterCallbackListener
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.shared.models.R as SharedR
import com.tapjoy.sdk.R as TapjoyR

class CloseAdsActivityDialog : BaseActivityDialog(), AdapterCallbackListener {

    /**
     * Launches this screen through the Activity Result API and yields true only for RESULT_OK,
     * which only a successful submitPriceVIP sets; any other result code gives false.
     */
    class CloseAdsContract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent = Intent(context, CloseAdsActivityDialog::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
    }

    /**
     * Its balance LiveData feeds the coin label in initValue.
     */
    private val balanceViewModel by viewModels<BalanceViewModel>()

    private lateinit var binding: ActivityDialogCloseAdsBinding

    private var mAdapter: ListPriceAdapter? = null
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.COIN_EXCHANGE_VIP.screenName
    }
    /**
     * Stays true from confirming a purchase until the submit answers or is abandoned, so grid taps
     * in that window start no second purchase.
     */
    private var isLoading = false

    override fun initView() {

    }

    override fun initValue() {
        isLoading = false
        binding.imageViewClose.setOnClickListener {
            finish()
        }
        // The promotion image opens the payment screen and closes this dialog without setting a
        // result.
        binding.imgPromotionBottom.setOnClickListener {
            ActivityNavigate.instance.onOpenPaymentActivity(this)
            finish()
        }
        // Writes the same coin label that onResume's coin request writes, so whichever update
        // arrives last is shown.
        balanceViewModel.balance.observe(this, Observer {
            binding.textViewMyCoin.text = it.coinAmountText
        })
    }

    private fun setViewContent(priceListInfo: ItemPriceListInfo) {
        setDataPriceList(priceListInfo)
    }

    /**
     * The binding must be inflated and set before initView, getPriceList and initValue, because
     * all three touch its views.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDialogCloseAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        getPriceList()
        initValue()
    }

    /**
     * The adapter calls this when a price item is tapped; taps are ignored while isLoading is set.
     */
    override fun onMethodCallback(priceListInfo: PriceListInfo) {
        if (!isLoading)
            checkCoinEnough(priceListInfo)
    }

    /**
     * Uses the cached total from KeyUIUpdater rather than a fresh server value. Only a strictly
     * greater cost fails, so a cost of 500 with a total of 500 still goes to the confirm dialog.
     */
    private fun checkCoinEnough(priceListInfo: PriceListInfo) {
        val totalCoin = KeyUIUpdater.getINSTANCE().currentTotalCoin
        if (priceListInfo.coinCost > totalCoin) {
            showDialogNotCoinEnough()
        } else {
            showDialogConfirm(priceListInfo)
        }
    }

    private fun getPriceList() {
        binding.progressBar.visibility = View.VISIBLE
        // Without an authorize model the screen finishes at once and no request is made.
        val authorizeModel = AppConfig.getInstance().userInfoModel?.authorizeModel ?: return finish()
        UserAPI.apiService.inquiryVipPriceList(authorizeModel.melnevexNumericId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribe(ResultSingleObserver { result ->
                    binding.progressBar.visibility = View.GONE
                    // The progress bar is hidden before the result is checked, so it goes away on
                    // both success and failure.
                    result.onSuccess { it.data.let { data -> setViewContent(data) } }
                    result.exceptionOrNull()?.let {
                        // When the error has no localized message, an empty toast text is shown.
                        applicationContext.toast(it.localizedMessage ?: "")
                    }
                })
    }

    /**
     * Each call builds a new adapter and registers this activity as its listener, so taps reach
     * onMethodCallback.
     */
    private fun setDataPriceList(itemPriceListInfo: ItemPriceListInfo) {
        val dataList = itemPriceListInfo.items
        mAdapter = ListPriceAdapter()
        mAdapter?.setAdapterCallbackListener(this)
        mAdapter?.setList(dataList)

        // The grid has three columns and scrolls vertically.
        val mLayoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        binding.listViewPrice.layoutManager = mLayoutManager
        binding.listViewPrice.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so VIP status is reread from AppConfig each time; with no user
        // info nothing changes.
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val checkSuperVip = userInfoModel.isSuperVIP
        val checkVipMode = userInfoModel.isVipMode
        if (checkSuperVip || checkVipMode) {
            binding.txtVipTime.text = userInfoModel.vipdescription
            binding.txtVipTime.text = getString(R.string.text_close_ads_vip_remaining_formatted, userInfoModel.vipdescription)
            binding.txtVipTime.setTextColor(ContextCompat.getColor(this, SharedR.color.colorTextBrown))
            // With no stored user id the VIP text is still shown, but the balance is not
            // refreshed.
            val userId = UserStorage.melnevexId ?: return

            UserAPI.apiService.inquiryUserCoin(userId)
                    .doOnSubscribe { compositeDisposable.add(it) }
                    .subscribeWithResult { result ->
                        result.onSuccess { response ->
                            binding.textViewMyCoin.text = Util.getCommarFormat(response.data.currentBalance)
                            // Also updates the KeyUIUpdater cache, so later checkCoinEnough calls
                            // compare against this refreshed balance.
                            KeyUIUpdater.getINSTANCE().setMyCoin(response.data.currentBalance)
                        }
                        result.exceptionOrNull()?.let {
                            toast(it.localizedMessage ?: "")
                        }
                    }
        } else {
            // Non-VIP users get the gray no-privilege text and no balance request.
            binding.txtVipTime.text = getString(R.string.non_privilege)
            binding.txtVipTime.setTextColor(ContextCompat.getColor(this, SharedR.color.colorTextGray))
        }
    }

    /**
     * Enabled and clickable are toggled together on both buttons, so the user can neither close
     * the dialog nor go to payment while a submit is pending.
     */
    private fun setShowProgressBar(isShow: Boolean) {
        if (isShow) {
            binding.imgPromotionBottom.isEnabled = false
            binding.imgPromotionBottom.isClickable = false
            binding.imageViewClose.isEnabled = false
            binding.imageViewClose.isClickable = false
            binding.progressBar.visibility = View.VISIBLE

        } else {
            binding.imgPromotionBottom.isEnabled = true
            binding.imgPromotionBottom.isClickable = true
            binding.imageViewClose.isClickable = true
            binding.imageViewClose.isEnabled = true
            binding.progressBar.visibility = View.GONE

        }
    }

    private fun showDialogNotCoinEnough() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        // The dialog is not cancelable, so only the OK button dismisses it.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setTitle("")
        alertDialogBuilder.setMessage(getString(R.string.text_your_coin_not_enough))
        alertDialogBuilder.setPositiveButton(getString(TapjoyR.string.ok)) { dialog, _ -> dialog.dismiss() }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun showDialogConfirm(priceListInfo: PriceListInfo) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setTitle("")
        // The message is filled with the plan title and its coin cost.
        alertDialogBuilder.setMessage(getString(R.string.text_close_ads_vip_purchase_vip_with_coin, priceListInfo.title, priceListInfo.coinCost))
        // Loading is marked and the buttons are locked before the request starts, so further grid
        // taps are ignored from this point.
        alertDialogBuilder.setPositiveButton(getString(R.string.confirm)) { _, _ ->
            isLoading = true;
            setShowProgressBar(true)
            submitPriceVIP(priceListInfo.productCode)
        }
        // Cancel clears the loading state and unlocks the buttons, so the grid responds to taps
        // again.
        alertDialogBuilder.setNegativeButton(getString(TapjoyR.string.cancel)) { dialog, _ ->
            isLoading = false
            setShowProgressBar(false)
            dialog.dismiss()
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun submitPriceVIP(productcode: String) {
        // Without a stored user id nothing is sent, and the state set on confirm is undone so the
        // screen does not stay locked.
        val userId = UserStorage.melnevexId ?: run {
            isLoading = false
            setShowProgressBar(false)
            return
        }

        UserAPI.apiService.submitVip(userId, ProductCodeRequestBody(productcode))
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult { result ->
                    isLoading = false
                    setShowProgressBar(false)
                    result.onSuccess { response ->
                        if (response.data.isSuccess) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            toast(response.data.userMessage)
                        }
                    }
                    // For a network or parsing failure, the exception's message is shown in a
                    // toast.
                    result.exceptionOrNull()?.let {
                        toast(it.localizedMessage ?: "")
                    }
                }
    }
}
