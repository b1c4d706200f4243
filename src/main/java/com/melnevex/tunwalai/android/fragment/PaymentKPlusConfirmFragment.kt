/*
 * Confirms a K PLUS coin purchase and sends the user on to a web redirect. onCreate reads the
 * chosen price model from the arguments, and onViewCreated fills in the logo, price, coin count
 * and VIP text. Pressing confirm shows a loading dialog, builds a PaymentGatewayRequestModel and
 * sends it through KPlusApi. The callback dismisses the dialog, then either opens
 * WebViewRedirectKPlusActivity with the returned URL and finishes the host activity, or shows the
 * returned message in a toast. The logo URL comes from a view model shared with the host activity.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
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
import com.melnevex.tunwalai.android.activity.WebViewRedirectKPlusActivity
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.KPlusApi
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentKPlusConfirmFragment : BaseFragment() {

    companion object {
        const val KEY_PRICE_INFO = "key_price_info"

        fun newInstance(info: PaymentPriceModel): Fragment {
            val fragment = PaymentKPlusConfirmFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_PRICE_INFO, info) }
            return fragment
        }
    }

    /**
     * The view model is scoped to the activity, so imageUrl holds whatever the activity or its
     * other fragments stored there; this fragment only reads it.
     */
    private val mViewModel: PaymentGatewayConfirmViewModel by activityViewModels()
    private val binding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)

    private var mPriceInfo: PaymentPriceModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-nullable cast makes missing arguments or a missing model throw when the fragment
        // is created.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    private fun initInstance() {
        val imageUrl = mViewModel.imageUrl
        // If the shared view model has no URL, the bundled K PLUS logo drawable is loaded instead.
        imageUrl?.let {
            Glide.with(this).load(it).into(binding.imageLogo)
        } ?: run {
            Glide.with(this).load(ContextCompat.getDrawable(requireContext(), R.drawable.logo_kplus)).into(binding.imageLogo)
        }

        // A null price or coin value is shown as a formatted 0, so neither amount label is left
        // blank.
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"
        binding.textViewGetCoin.text = "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonConfirm.setOnClickListener {
            // The dialog stays up until one of the request callbacks below dismisses it.
            ProgressLoadingDialog.show(childFragmentManager)

            // Exactly one item is sent: the purchase code of the chosen package, with unit 1. The
            // AppsFlyer block carries the device's AppsFlyer ID, the configured ads ID and the
            // current IP address.
            val model = PaymentGatewayRequestModel(
                appCode = "TUNWALAI_222",
                price = mPriceInfo?.price,
                redirectUrl = "tunwalaipayment://payment/result/kplus",
                customData = "",
                items = mutableListOf(
                    PaymentItemRequestModel(mPriceInfo?.purchaseCode, productType = "coin", unit = 1)
                ),
                appsflyer = AppsflyerPaymentRequestModel(
                    AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()),
                    AppConfig.GOOGLE_ADS_ID,
                    NetworkUtils.getIpAddress()
                )
            )

            KPlusApi.paymentRequest(
                model,
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onError(errorInfo: ErrorInfo) {
                        // The response can arrive after the fragment is detached, and returning
                        // early keeps childFragmentManager and the activity from being used then.
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        Toast.makeText(
                            activity,
                            errorInfo.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)

                        val data = result.data
                        if (data?.isSuccess == true) {
                            // A successful response without a URL stops here with no message; the
                            // loading dialog has already been dismissed.
                            val url = result.data.url ?: return
                            activity?.let { activity ->
                                val intent = Intent(activity, WebViewRedirectKPlusActivity::class.java)
                                // The URL goes under the "link" extra key. Finishing the current
                                // activity afterwards means going back from the redirect screen
                                // does not return to this confirm screen.
                                intent.putExtra("link", url)
                                startActivity(intent)
                                activity.finish()
                            }
                        } else {
                            // This branch also covers a response with no data object, and then the
                            // toast text is null.
                            Toast.makeText(
                                activity,
                                data?.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }
    }

}
