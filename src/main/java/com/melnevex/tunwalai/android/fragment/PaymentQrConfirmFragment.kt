/*
 * Shows a confirmation screen for one QR payment package and, on confirm, sends a payment request
 * and opens the payment page it returns. The price info comes in through newInstance's arguments,
 * is read back in onCreate, and fills the price, coin and VIP text once the view exists. The logo
 * comes from the activity-scoped view model. Tapping confirm shows a loading dialog and builds the
 * request from the stored user profile and the price info. The listener then closes the dialog and
 * either launches the returned URL and finishes the activity, or shows a toast.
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
import com.melnevex.shared.models.PaymentItemRequestModel
import com.melnevex.shared.models.PaymentPriceModel
import com.melnevex.shared.models.QrPaymentRequestModel
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.QrPaymentApi
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentQrConfirmFragment : BaseFragment() {
    /**
     * Scoped to the host activity through activityViewModels, so imageUrl holds whatever the
     * activity or another fragment set on it.
     */
    private val mViewModel: PaymentGatewayConfirmViewModel by activityViewModels()
    private val binding: FragmentPaymentGatewayConfirmBinding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)

    /**
     * Stays null until onCreate reads it from the arguments bundle.
     */
    private var mPriceInfo: PaymentPriceModel? = null

    companion object {
        const val KEY_PRICE_INFO = "key_price_info"

        /**
         * The info is stored under KEY_PRICE_INFO as a Serializable in the arguments, which the
         * fragment keeps across recreation.
         */
        fun newInstance(info: PaymentPriceModel): Fragment {
            return PaymentQrConfirmFragment().also {
                val bundle = Bundle()
                bundle.putSerializable(KEY_PRICE_INFO, info)
                it.arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires creation through newInstance: the non-null cast throws if the key is absent.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding delegate binds this inflated root.
        return inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    private fun initInstance() {
        // Fall back to the bundled QR logo when no image URL is available
        if (mViewModel.imageUrl?.let {
                // let returns the target from Glide's into(), so the fallback runs only when
                // imageUrl is null.
                Glide.with(this)
                    .load(it)
                    .into(binding.imageLogo)
            } == null) {

            binding.imageLogo.setImageResource(R.drawable.logo_qrpayment)
        }
        // A null price or coin count is shown as 0, followed by a fixed unit suffix.
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(mPriceInfo?.price
                ?: 0)} บาท"
        binding.textViewGetCoin.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription
        binding.buttonConfirm.setOnClickListener {
            // Shown before the request is sent; the listener dismisses it on both the complete and
            // the error path.
            ProgressLoadingDialog.show(childFragmentManager)

            // The profile may be null; the display name and email then fall back to empty strings.
            with(AppConfig.getInstance().userInfoModel?.userProfileModel) {
                // The request carries a single item built from purchaseCode, plus the device's
                // AppsFlyer ID, the ads ID and the IP address.
                QrPaymentApi.paymentRequest(
                    QrPaymentRequestModel(
                        "TUNWALAI_222", this?.displayName
                            ?: "", this?.email ?: "", mPriceInfo?.price,
                        "tunwalaipayment://payment/result/qrpayment", "",
                        mutableListOf(
                            PaymentItemRequestModel(
                                mPriceInfo?.purchaseCode,
                                null,
                                "coin",
                                null,
                                1
                            )
                        ),
                        AppsflyerPaymentRequestModel(
                            AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()),
                            AppConfig.GOOGLE_ADS_ID,
                            NetworkUtils.getIpAddress()
                        )
                    ),
                    object : IRequestListener<BasePaymentGatewayResponseModel> {
                        override fun onComplete(result: BasePaymentGatewayResponseModel) {
                            // The response can arrive after the fragment is detached; returning
                            // early avoids touching childFragmentManager when no host exists.
                            if (!isAdded) return
                            ProgressLoadingDialog.dismiss(childFragmentManager)

                            // If the call succeeds but the URL is null, nothing happens after the
                            // dialog closes, and the user stays on this screen.
                            if (result.data?.isSuccess == true) {
                                result.data?.url?.let {
                                    // Opens the URL with whatever app handles ACTION_VIEW for it,
                                    // then finishes the host activity.
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))

                                    activity?.finish()
                                }
                            } else {
                                Toast.makeText(activity, result.data?.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                        // Errors only show a toast, so the confirm button can be tapped again.
                        override fun onError(errorInfo: ErrorInfo) {
                            if (!isAdded) return
                            ProgressLoadingDialog.dismiss(childFragmentManager)
                            Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                )
            }
        }
    }
}
