/*
 * Shows the payment confirmation step for one top-up gateway. It reads the gateway, price info and
 * channel from the launching intent and places the matching confirm fragment in contentContainer.
 * Results come back as deep links with the tunwalaipaymentgateway scheme. onNewIntent turns a
 * success result into a true value on the view model's isSuccess; the observer registered in
 * onResume then swaps in the success fragment. If such a link instead creates the activity, it
 * hands off to ConsiderActivity.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.databinding.ActivityPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.PaymentAirpayConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentCounterServiceConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentCreditCardConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentDolfinConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentGatewaySuccessFragment
import com.melnevex.tunwalai.android.fragment.PaymentKPlusConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentLinePayConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentOverCounterConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentQrConfirmFragment
import com.melnevex.tunwalai.android.fragment.PaymentTrueWalletConfirmFragment
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentGatewayConfirmActivity : BaseActivity() {

    /**
     * Stays AIRPAY when the launching intent has no gateway extra.
     */
    private var mGateway: TopupType = TopupType.AIRPAY
    /**
     * Null when the extra is missing; then initView places no fragment at all.
     */
    private var mPriceInfo: PaymentPriceModel? = null
    private val mViewModel: PaymentGatewayConfirmViewModel by viewModels()

    /**
     * Read from the intent on each access and used only for the LINEPAY fragment.
     */
    private val mChannel: String?
        get() = intent?.getStringExtra(KEY_CHANNEL)

    private val binding: ActivityPaymentGatewayConfirmBinding by lazy {
        ActivityPaymentGatewayConfirmBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return "PaymentGatewayConfirm"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.imageUrl = intent?.getStringExtra(KEY_IMAGE_URL)
        intent?.apply {
            data?.also {
                if (it.scheme.equals("tunwalaipaymentgateway", ignoreCase = true)) {
                    val i = Intent(this@PaymentGatewayConfirmActivity, ConsiderActivity::class.java)
                    if (it.lastPathSegment == "counterservice" || (it.lastPathSegment == "overcounter")) {
                        i.putExtra(
                            "ConsiderActivity.EXTRA_LINK",
                            "tunwalai://payment/${it.lastPathSegment}"
                        )
                    }
                    startActivity(i)
                    // Finishes this activity and those below it in the task that share its
                    // affinity.
                    finishAffinity()
                }
            }
        }
        setContentView(binding.root)
        // A missing extra yields null here, which falls back to AIRPAY.
        mGateway = (intent?.getSerializableExtra(KEY_GATEWAY) as TopupType?) ?: TopupType.AIRPAY
        mPriceInfo = intent?.getSerializableExtra(KEY_PRICE_INFO) as PaymentPriceModel?
        initView()
        initValue()
    }

    public override fun initView() {
        binding.imageViewBack.setOnClickListener { finish() }

        // The fragment is chosen only when price info exists, so a missing price leaves the
        // container empty.
        mPriceInfo?.let { priceInfo ->
            val fragment: Fragment = when (mGateway) {
                TopupType.AIRPAY -> PaymentAirpayConfirmFragment.newInstance(priceInfo)
                TopupType.CREDITCARD -> PaymentCreditCardConfirmFragment.newInstance(priceInfo)
                TopupType.KPLUS -> PaymentKPlusConfirmFragment.newInstance(priceInfo)
                TopupType.OVER_COUNTER -> PaymentOverCounterConfirmFragment.newInstance(priceInfo)
                TopupType.COUNTER_SERVICE -> PaymentCounterServiceConfirmFragment.newInstance(
                    priceInfo
                )
                TopupType.QRPAYMENT -> PaymentQrConfirmFragment.newInstance(priceInfo)
                TopupType.DOLFIN -> PaymentDolfinConfirmFragment.newInstance(priceInfo)
                // LINEPAY is the only gateway that also gets the channel.
                TopupType.LINEPAY -> PaymentLinePayConfirmFragment.newInstance(priceInfo, mChannel)
                TopupType.TRUE_WALLET -> PaymentTrueWalletConfirmFragment.newInstance(priceInfo)
                else -> PaymentAirpayConfirmFragment.newInstance(priceInfo)
            }
            // The replace may run after state has been saved, but the change can then be lost if
            // the activity is restored.
            supportFragmentManager.beginTransaction()
                .replace(R.id.contentContainer, fragment).commitAllowingStateLoss()
        }
    }

    public override fun initValue() {

    }

    override fun onResume() {
        super.onResume()

        // The observer is added on each resume and removed in onPause, so only one is active at a
        // time. If isSuccess already holds true, LiveData delivers it again on resume and the
        // success fragment is placed once more.
        mViewModel.isSuccess?.observe(this, Observer {
            if (it) {
                // mPriceInfo must be non-null here or the !! throws.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.contentContainer,
                        PaymentGatewaySuccessFragment.newInstance(mPriceInfo!!)
                    ).commitAllowingStateLoss()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        mViewModel.isSuccess?.removeObservers(this)
    }

    /**
     * Handles a result link delivered to the existing instance. setIntent is not called, so
     * getIntent and mChannel still return the original launch extras.
     */
    override fun onNewIntent(intent: Intent?) {

        intent?.apply {
            data?.also {
                if (it.scheme.equals("tunwalaipaymentgateway", ignoreCase = true)) {

                    // A success result sets isSuccess and refreshes the balance. A fail result
                    // shows the message parameter in a dialog with an empty title. A missing or
                    // other result does nothing.
                    if (it.getQueryParameter("result").equals("success", ignoreCase = true)) {
                        mViewModel.isSuccess?.value = true
                        TunwalaiApp.mainController.refreshBalance()
                    } else if (it.getQueryParameter("result").equals("fail", ignoreCase = true)) {
                        DialogUtil.showDialog(this@PaymentGatewayConfirmActivity, "", it.getQueryParameter("message"))
                    }
                }
            }
        }

        super.onNewIntent(intent)
    }

    /**
     * The intent extra keys that callers must use when starting this activity.
     */
    companion object {
        const val KEY_GATEWAY = "key_gateway"
        const val KEY_PRICE_INFO = "key_price_info"
        const val KEY_IMAGE_URL = "key_image_url"
        const val KEY_CHANNEL = "key_channel"
    }
}
