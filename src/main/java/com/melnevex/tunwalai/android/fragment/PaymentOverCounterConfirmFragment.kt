/*
 * Shows a confirmation screen for an over-the-counter coin purchase and, on confirm, sends a
 * payment request and opens the URL it returns. The price model arrives in the fragment arguments
 * set by newInstance and is read in onCreate. It fills the price, coin and VIP text once the view
 * exists. The logo comes from the activity-scoped view model when it holds a URL. Pressing confirm
 * shows a progress dialog and builds the request from the price model plus install and network
 * identifiers; both the success and error callbacks dismiss the dialog.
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
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.OverCounterApi
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentOverCounterConfirmFragment : BaseFragment() {

    /**
     * Bound to the view inflated in onCreateView, so it is only usable between view creation and
     * view destruction.
     */
    private val binding: FragmentPaymentGatewayConfirmBinding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)
    /**
     * Scoped to the host activity, so it outlives this fragment and is shared with anything else
     * that gets it from the same activity.
     */
    private val mViewModel: PaymentGatewayConfirmViewModel by activityViewModels()

    private var mPriceInfo: PaymentPriceModel? = null

    companion object {
        const val KEY_PRICE_INFO = "key_price_info"

        /**
         * Passing the price through arguments rather than a constructor keeps it available when
         * the system recreates the fragment.
         */
        fun newInstance(info: PaymentPriceModel): Fragment {
            val args = Bundle()
            val fragment = PaymentOverCounterConfirmFragment()
            args.putSerializable(KEY_PRICE_INFO, info)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is non-null, so the fragment must be created through newInstance; a missing
        // argument throws here.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        // Falls back to the bundled logo when the view model has no image URL
        mViewModel.imageUrl?.let { url -> Glide.with(this).load(url).into(binding.imageLogo) }
            ?: binding.imageLogo.setImageResource(R.drawable.logo_over_counter)

        // A missing price or coin count is shown as 0 instead of failing.
        binding.textViewPrice.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"
        binding.textViewGetCoin.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonConfirm.setOnClickListener {

            // A new dialog is created on every click and is dismissed by whichever callback fires.
            val progressDialog = CustomProgressDialog(requireActivity())
            progressDialog.show()

            // The request always carries exactly one item with unit 1, identified by the purchase
            // code from the price model.
            val paymentRequest = PaymentGatewayRequestModel(
                appCode = "PAYMENT_APP_ID",
                price = mPriceInfo?.price,
                redirectUrl = "tunwalaipayment://payment/result/overcounter",
                customData = "",
                items = mutableListOf(
                    PaymentItemRequestModel(
                        code = mPriceInfo?.purchaseCode,
                        productType = "coin", unit = 1
                    )
                ),
                appsflyer = AppsflyerPaymentRequestModel(
                    appsflyerId = AppsFlyerLib.getInstance()
                        .getAppsFlyerUID(requireContext()),
                    advertistingId = AppConfig.GOOGLE_ADS_ID,
                    ipAddress = NetworkUtils.getIpAddress()
                )
            )

            OverCounterApi.paymentRequest(paymentRequest, object :
                IRequestListener<BasePaymentGatewayResponseModel> {
                override fun onComplete(result: BasePaymentGatewayResponseModel) {
                    progressDialog.dismiss()
                    val data = result.data

                    // Only a successful result that also carries a URL leaves the screen; if
                    // isSuccess is true but url is null, nothing further happens.
                    if (data?.isSuccess == true) {
                        data.url?.let {
                            // ACTION_VIEW hands the URL to whatever app handles it, and finishing
                            // the activity means back navigation does not return to this screen.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                            activity?.finish()
                        }
                    } else {
                        Toast.makeText(activity, data?.message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // The dialog is dismissed before the toast so a failed request does not leave
                    // the screen blocked.
                    progressDialog.dismiss()
                    Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
