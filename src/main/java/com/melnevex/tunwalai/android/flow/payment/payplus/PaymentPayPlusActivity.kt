/*
 * Collects a ten-digit phone number and submits a PayPlus payment request for either a coin
 * package or an ebook, then moves to a pending-transaction screen. onCreate calls initValue, which
 * picks the coin or ebook branch from the type extra. Each branch fills the price views from its
 * own intent extra, attaches the same phone-number watcher, and on tap builds a
 * PayPlusRequestModel and passes it to the view model. The activity then observes the view model's
 * paymentState: Loading shows a progress dialog, Error dismisses it and shows the message, and
 * Success dismisses it and opens PayPlusPendingTransactionActivity.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.PaymentItemRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.databinding.ActivityPaymentPayPlusBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.payment.PayPlusPendingTransactionActivity
import com.melnevex.tunwalai.android.model.PayPlusRequestModel
import com.melnevex.tunwalai.android.model.ebook.EbookPaymentModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog

class PaymentPayPlusActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key read by type. A missing extra reads as 0, and 0 or any value other than
         * TYPE_EBOOK selects the coin flow.
         */
        val KEY_TYPE = "type"

        val TYPE_EBOOK = 1
    }

    private val binding by lazy { ActivityPaymentPayPlusBinding.inflate(layoutInflater) }
    private val mViewModel: PaymentPayPlusViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentPayPlusViewModel::class.java)
    }

    /**
     * Null when the extra is absent. The coin flow then shows 0 for both amounts and sends a null
     * price and purchase code.
     */
    private val mPriceInfo: PaymentPriceModel? by lazy { intent?.getSerializableExtra("key_price_info") as PaymentPriceModel? }
    /**
     * The cast is to a non-null type, so first access throws if the extra is missing. Only
     * initEbook reads it, so coin launches need not supply it.
     */
    private val purchaseEbookInfo: EbookPaymentModel by lazy { intent?.getSerializableExtra("key_ebook_info") as EbookPaymentModel}
    private val type by lazy { intent?.getIntExtra(KEY_TYPE, 0) }
    /**
     * A plain getter rather than lazy, so each read fetches the extra from the current intent.
     */
    private val mImageUrl: String?
        get() = intent?.getStringExtra("key_image_url")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun getScreenName(): String = "PaymentPayPlusActivity"

    override fun initView() {
    }

    override fun initValue() {
        // type is null only when intent is null, and that also falls through to the coin flow.
        if (type == null || type != TYPE_EBOOK) {
            initCoinPurchase()
        } else {
            initEbook()
        }
    }

    private fun initCoinPurchase() {
        binding.imageViewBack.setOnClickListener { finish() }
        // Loads the remote logo when the URL extra is present. Otherwise it uses the bundled
        // drawable.
        mImageUrl?.let { Glide.with(this).load(it).into(binding.imageLogo) } ?: binding.imageLogo.setImageResource(R.drawable.logo_payplus)
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0)} บาท"
        binding.textViewGetCoin.text = "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin
                ?: 0)} เหรียญ"
        binding.textViewPleasePutPhoneNo.text = getString(R.string.txt_please_enter_register_phone_payplus)
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        // Sets the starting state before the watcher exists. An empty field leaves the button
        // disabled.
        binding.buttonPay.isEnabled = (binding.editTextPhoneNo.text.length == 10)
        binding.editTextPhoneNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(updatedPhoneNumber: Editable?) {
                // The watcher detaches before it may call setText, so clearing the field does not
                // re-enter afterTextChanged. It is attached again at the end.
                binding.editTextPhoneNo?.removeTextChangedListener(this)
                updatedPhoneNumber?.let {
                    binding.textViewErrorText?.text = ""
                    //ค่าแรกไม่เป็น 0 เช็ค ล้างค่าทิ้ง
                    if (!it.startsWith("0")) {
                        // Any input whose first character is not 0 is wiped. For example, typing
                        // "8" empties the field, while "0" is kept.
                        binding.editTextPhoneNo?.setText("")
                    }
                    // Enabled only at exactly 10 characters. For example, "0812345678" enables the
                    // button, while "081234567" (9 characters) disables it.
                    binding.buttonPay?.isEnabled = (it.length == 10)
                }
                binding.editTextPhoneNo?.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.buttonPay.setOnClickListener {
            val price = mPriceInfo?.price
            val phoneNumber = binding.editTextPhoneNo.text.toString()
            // A single coin item holding the package's purchase code and a quantity of 1.
            val cart = mutableListOf(PaymentItemRequestModel(code = mPriceInfo?.purchaseCode, productType = "coin", unit = 1))
            val appsflyerUID: String = AppsFlyerLib.getInstance().getAppsFlyerUID(this)
            val appsflyerPaymentRequestModel = AppsflyerPaymentRequestModel(appsflyerUID, AppConfig.GOOGLE_ADS_ID, NetworkUtils.getIpAddress())
            // Combines the fixed string arguments, the price, the callback URI for the payment
            // result, the entered phone and cart, and the AppsFlyer attribution data built just
            // above.
            val paymentRequestModel = PayPlusRequestModel("TUNWALAI_222", price, "tunwalaipaymentgateway://payment/result/payplus", "", phoneNumber, cart, appsflyer = appsflyerPaymentRequestModel)
            mViewModel.paymentRequest(paymentRequestModel)
        }
        // Registered once per initValue call, tied to this activity's lifecycle. State types other
        // than these three are ignored.
        mViewModel.paymentState.observe(this, Observer {
            if (it is State.Loading) {
                ProgressLoadingDialog.show(supportFragmentManager)
            } else if (it is State.Error) {
                ProgressLoadingDialog.dismiss(supportFragmentManager)
                binding.textViewErrorText.text = it.exception.message
            } else if (it is State.Success) {
                ProgressLoadingDialog.dismiss(supportFragmentManager)
                // The dialog is dismissed before leaving, so it does not outlive this screen.
                openPayPlusPendingTransactionActivity()
            }
        })
    }

    /**
     * Mirrors the coin flow with these differences: the price comes from fullPrice, the title goes
     * into the coin text view, no VIP description is shown, and the fallback logo differs.
     */
    private fun initEbook() {
        binding.imageViewBack.setOnClickListener { finish() }
        mImageUrl?.let { Glide.with(this).load(it).into(binding.imageLogo) } ?: binding.imageLogo.setImageResource(R.drawable.logo_kplus)
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(purchaseEbookInfo.fullPrice)} บาท"
        binding.textViewGetCoin.text = purchaseEbookInfo.title

        binding.buttonPay.isEnabled = (binding.editTextPhoneNo.text.length == 10)
        binding.editTextPhoneNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(updatedPhoneNumber: Editable?) {
                binding.editTextPhoneNo?.removeTextChangedListener(this)
                updatedPhoneNumber?.let {
                    binding.textViewErrorText?.text = ""
                    //ค่าแรกไม่เป็น 0 เช็ค ล้างค่าทิ้ง
                    if (!it.startsWith("0")) {
                        binding.editTextPhoneNo?.setText("")
                    }
                    binding.buttonPay?.isEnabled = (it.length == 10)
                }
                binding.editTextPhoneNo?.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.buttonPay.setOnClickListener {
            // fullPrice is converted to Long to match the request's price.
            val price = purchaseEbookInfo.fullPrice.toLong()
            val phoneNumber = binding.editTextPhoneNo.text.toString()
            // The ebook cart item carries only a product type and quantity, with no purchase code.
            val cart= mutableListOf(PaymentItemRequestModel(productType = "ebook", unit = 1))
            val appsflyerUID: String = AppsFlyerLib.getInstance().getAppsFlyerUID(this)
            val appsflyerPaymentRequestModel = AppsflyerPaymentRequestModel(appsflyerUID, AppConfig.GOOGLE_ADS_ID, NetworkUtils.getIpAddress())
            val paymentRequestModel = PayPlusRequestModel("TUNWALAI_222", price, "tunwalaipaymentgateway://payment/result/payplus", "", phoneNumber, cart, appsflyer = appsflyerPaymentRequestModel)
            mViewModel.paymentRequest(paymentRequestModel)
        }
        // Handles each state the same way as the coin flow.
        mViewModel.paymentState.observe(this, Observer {
            if (it is State.Loading) {
                ProgressLoadingDialog.show(supportFragmentManager)
            } else if (it is State.Error) {
                ProgressLoadingDialog.dismiss(supportFragmentManager)
                binding.textViewErrorText.text = it.exception.message
            } else if (it is State.Success) {
                ProgressLoadingDialog.dismiss(supportFragmentManager)
                openPayPlusPendingTransactionActivity()
            }
        })
    }

    private fun openPayPlusPendingTransactionActivity() {
        startActivity(Intent(this, PayPlusPendingTransactionActivity::class.java))
        // Finishing removes this form from the back stack, so pressing back on the pending screen
        // does not return to it.
        finish()
    }
}
