/*
 * Shows a confirmation screen for a counter-service payment and, when the user confirms, sends a
 * payment request and opens the returned URL in another app. The price model arrives through the
 * fragment arguments in onCreate. It fills the price, coin and VIP labels when the view is built,
 * and supplies the price and purchase code to the request. The logo URL comes from a view model
 * scoped to the hosting activity. A progress dialog shown on click is dismissed in both listener
 * callbacks, but only while the fragment is still added.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.CounterServiceRequestModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentItemRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.api.CounterServiceApi
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentCounterServiceConfirmFragment : BaseFragment() {

    private val mViewModel by activityViewModels<PaymentGatewayConfirmViewModel>()
    private val binding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)

    private var mPriceInfo: PaymentPriceModel? = null

    companion object {
        const val KEY_PRICE_INFO = "key_price_info"

        /**
         * Puts the price model in the arguments under KEY_PRICE_INFO, which the framework keeps
         * across fragment recreation; onCreate reads it back under the same key.
         */
        fun newInstance(info: PaymentPriceModel): Fragment {
            val fragment = PaymentCounterServiceConfirmFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PRICE_INFO, info)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        // When the shared view model holds an image URL, Glide loads it into the logo; when it is
        // null, the bundled counter-service logo is shown instead.
        mViewModel.imageUrl?.let {
            Glide.with(this).load(it).into(binding.imageLogo)
        } ?: run {
            binding.imageLogo.setImageResource(R.drawable.logo_counter_service)
        }
        // A missing price or coin count falls back to 0L, so the labels show a formatted zero
        // rather than the text null.
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"
        binding.textViewGetCoin.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription
        binding.buttonConfirm.setOnClickListener {
            // The dialog goes on the child fragment manager, the same manager both callbacks
            // dismiss it through.
            ProgressLoadingDialog.show(childFragmentManager)
            // The request carries one item of product type coin with unit 1, keyed by the purchase
            // code, and the price at the top level. It also attaches the AppsFlyer UID, the
            // configured advertising id and the device IP address.
            CounterServiceApi.paymentRequest(
                CounterServiceRequestModel(
                    appCode = "TUNWALAI_222",
                    price = mPriceInfo?.price,
                    redirectUrl = "tunwalaipayment://payment/result/counterservice",
                    customData = "",
                    items = mutableListOf(
                        PaymentItemRequestModel(
                            code = mPriceInfo?.purchaseCode,
                            productType = "coin", unit = 1)
                    ),
                    appsflyer = AppsflyerPaymentRequestModel(
                        appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()),
                        advertistingId = AppConfig.GOOGLE_ADS_ID,
                        ipAddress = NetworkUtils.getIpAddress()
                    )
                ),
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        // The callback can arrive after the fragment is detached, and reading
                        // childFragmentManager then throws IllegalStateException, so it returns
                        // early.
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        result.data?.let {
                            // Only an isSuccess of exactly true counts as success; a null or false
                            // value goes to the else branch, which toasts the server message.
                            if (it.isSuccess == true) {
                                it.url?.let {
                                    // The URL opens through ACTION_VIEW and the activity finishes.
                                    // If the URL is null, nothing happens beyond the dialog
                                    // already being dismissed.
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                                    activity?.finish()
                                }
                            } else {
                                Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
                            }
                        } ?: run {
                            Toast.makeText(activity, result.data?.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

}
