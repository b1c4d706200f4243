/*
 * Shows a confirmation screen for a credit-card coin purchase and, on confirm, posts a payment
 * request and opens the returned payment URL. The price model arrives through the arguments set by
 * newInstance and is read in onCreate, while the logo URL comes from a view model shared with the
 * host activity. The confirm handler builds a one-item request and shows a loading dialog. Each
 * API callback dismisses that dialog, then either launches a view intent or shows a toast.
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
import com.melnevex.shared.models.CreditCardRequestModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaymentItemRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.tunwalai.android.api.CreditCardApi
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentCreditCardConfirmFragment : BaseFragment() {

    /**
     * Scoped to the activity, so imageUrl holds whatever the activity or a sibling fragment stored
     * there.
     */
    private val mViewModel by activityViewModels<PaymentGatewayConfirmViewModel>()
    /**
     * Stays nullable so every reader can fall back, e.g. price shows as 0 when absent.
     */
    private var mPriceInfo: PaymentPriceModel? = null
    private val binding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast requires the fragment to be created through newInstance, because a
        // missing argument cannot be cast.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        // Glide's into returns a non-null target, so the comparison with null is true only when
        // imageUrl is null, and only then is the bundled drawable used.
        if (mViewModel.imageUrl?.let {
                Glide.with(this).load(it).into(binding.imageLogo)
            } == null) {
            binding.imageLogo.setImageResource(R.drawable.logo_creditcard)
        }
        binding.textViewPrice.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"
        binding.textViewGetCoin.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription
        // Each tap shows the dialog and sends a new request built from the current price info.
        binding.buttonConfirm.setOnClickListener {
            ProgressLoadingDialog.show(childFragmentManager)
            val paymentItems: MutableList<PaymentItemRequestModel> = arrayListOf()
            // The request always carries exactly one item with unit 1, type coin and the price
            // model's purchase code.
            paymentItems.add(
                PaymentItemRequestModel(
                    code = mPriceInfo?.purchaseCode,
                    unit = 1,
                    productType = "coin"
                )
            )
            // The amount is the same price value that is shown on screen, and the redirect URI
            // uses a custom scheme rather than http.
            val request = CreditCardRequestModel(
                appCode = "TUNWALAI_222",
                amount = mPriceInfo?.price,
                customData = "",
                items = paymentItems,
                redirectUrl = "tunwalaipaymentgateway://payment/result/creditcard",
                appsflyer = AppsflyerPaymentRequestModel(
                    appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()),
                    advertistingId = AppConfig.GOOGLE_ADS_ID,
                    ipAddress = NetworkUtils.getIpAddress()
                )
            )
            CreditCardApi.paymentRequest(request, object :
                    IRequestListener<BasePaymentGatewayResponseModel> {
                override fun onComplete(result: BasePaymentGatewayResponseModel) {
                    // The response can arrive after the fragment is detached, when
                    // childFragmentManager and activity are no longer usable, so the callback
                    // stops here.
                    if (!isAdded) return
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                    // Success requires both a non-null data block and isSuccess true. A success
                    // without a url only dismisses the dialog.
                    if (result.data?.isSuccess == true) {
                        result.data.url?.let {
                            // ACTION_VIEW passes the payment page to whichever installed app
                            // handles the URI.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        }
                    } else {
                        Toast.makeText(activity, result.data?.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                // Network or API failures end the same way as a rejected payment: the dialog
                // closes and a toast shows the error text.
                override fun onError(errorInfo: ErrorInfo) {
                    if (!isAdded) return
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                    Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                }

            })
        }
    }

    companion object {

        const val KEY_PRICE_INFO = "key_price_info"

        /**
         * Stores the price model in the arguments bundle, which the framework keeps across
         * fragment recreation, so onCreate can read it again.
         */
        fun newInstance(info: PaymentPriceModel): Fragment =
            PaymentCreditCardConfirmFragment().also {
                val bundle: Bundle = Bundle()
                bundle.putSerializable(
                    KEY_PRICE_INFO,
                    info
                )
                it.arguments = bundle
            }

    }
}
