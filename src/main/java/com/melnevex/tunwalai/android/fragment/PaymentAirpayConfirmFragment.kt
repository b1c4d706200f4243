/*
 * Shows an AirPay coin purchase for confirmation and, when confirmed, asks the payment API to
 * start it. newInstance puts the price model into the fragment arguments, and onCreate reads it
 * back before the view fills in the logo, price, coin count and VIP text. The confirm button
 * builds one payment request and shows a loading dialog. The listener dismisses that dialog before
 * it either opens the returned URL or shows a toast.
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
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentGatewayRequestModel
import com.melnevex.shared.models.PaymentItemRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.api.AirPayApi
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentAirpayConfirmFragment : BaseFragment() {
    /**
     * This stays null until onCreate reads the arguments, and the view code reads it with safe
     * calls that fall back to 0 or null.
     */
    private var mPriceInfo: PaymentPriceModel? = null
    /**
     * It is scoped to the host activity, so it is shared with other fragments there, and only its
     * imageUrl is read here.
     */
    private val mViewModel: PaymentGatewayConfirmViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is non-nullable, so creating this fragment without the argument that
        // newInstance sets makes onCreate throw.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        // Fall back to the bundled AirPay logo when no image URL is configured
        mViewModel.imageUrl?.let {
            Glide.with(this)
                .load(it)
                .into(binding.imageLogo)
        } ?: Glide.with(this)
            .load(R.drawable.logo_airpay)
            .into(binding.imageLogo)
        // A missing price or coin total is passed to the formatter as 0, and a Thai currency or
        // coin suffix follows it.
        binding.textViewPrice.text = NumberUtils.getNumberFormat(mPriceInfo?.price?:0L) + " บาท"
        binding.textViewGetCoin.text = NumberUtils.getNumberFormat(mPriceInfo?.totalCoin?:0L) + " เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription
        binding.buttonConfirm.setOnClickListener {
            // Each tap sends its own request, and only the listener callbacks remove the dialog.
            ProgressLoadingDialog.show(this.childFragmentManager)
            val amount = mPriceInfo?.price
            val purchaseCode = mPriceInfo?.purchaseCode
            val item = mutableListOf<PaymentItemRequestModel>()
            // The order holds a single coin item of one unit, keyed by the price model's purchase
            // code.
            item.add(PaymentItemRequestModel(code = purchaseCode, productType = "coin", unit = 1))
            // Besides the price and items, the request carries a custom-scheme redirect URL and
            // attribution data: the AppsFlyer ID, the configured ad ID and the device IP.
            val data = PaymentGatewayRequestModel(
                appCode = "YOUR_MERCHANT_ID",
                price = amount,
                redirectUrl = "tunwalaipaymentgateway://payment/result/airpay",
                customData = "",
                items = item,
                appsflyer = AppsflyerPaymentRequestModel(
                    appsflyerId = AppsFlyerLib.getInstance()
                        .getAppsFlyerUID(requireContext()),
                    advertistingId = AppConfig.GOOGLE_ADS_ID,
                    ipAddress = NetworkUtils.getIpAddress()
                )
            )
            AirPayApi.paymentRequest(
                data,
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onComplete(data: BasePaymentGatewayResponseModel) {
                        // The dialog is dismissed first so that both branches clear it, and the
                        // labelled this is needed because a plain this would refer to the listener
                        // object.
                        ProgressLoadingDialog.dismiss(this@PaymentAirpayConfirmFragment.childFragmentManager)
                        // Only an explicit true opens the returned URL in a viewing activity, and
                        // a success with no URL does nothing further.
                        if (data.data?.isSuccess == true) {
                            data.data?.url?.let { url ->
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url)
                                    )
                                )
                            }
                        } else {
                            // A false or missing success flag shows the server's message as a
                            // short toast.
                            Toast.makeText(activity, data.data?.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        ProgressLoadingDialog.dismiss(this@PaymentAirpayConfirmFragment.childFragmentManager)
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                    }

                })
        }
    }

    companion object {
        private const val KEY_PRICE_INFO = "key_price_info"

        /**
         * Stores the price model as a Serializable argument, which onCreate reads back under
         * KEY_PRICE_INFO.
         */
        fun newInstance(
            info: PaymentPriceModel
        ): Fragment {
            val fragment = PaymentAirpayConfirmFragment()
            val args = Bundle()
            args.putSerializable(KEY_PRICE_INFO, info)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * It wraps the generated bind function, so it depends on the view created in onCreateView.
     */
    private val binding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)
}
