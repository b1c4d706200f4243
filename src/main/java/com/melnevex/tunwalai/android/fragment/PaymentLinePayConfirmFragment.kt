/*
 * Shows a confirmation screen for a coin purchase and, on confirm, sends a payment request and
 * opens the returned URL outside the app. newInstance puts the price model and channel into the
 * fragment arguments, and onCreate reads the price model back. initInstance runs from
 * onViewCreated and fills the views from that model and from the activity-scoped view model's
 * image URL. The confirm button shows a progress dialog, builds a request from the price, the
 * purchase code and AppsFlyer attribution data, and passes it to LinePayApi along with the
 * channel. Each callback either opens the URL and finishes the activity or shows a toast.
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
import com.melnevex.tunwalai.android.api.LinePayApi
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel
import utils.Utils

class PaymentLinePayConfirmFragment : BaseFragment() {
    private var mPriceInfo: PaymentPriceModel? = null
    /**
     * The arguments are read again on every access; an absent or null channel (newInstance accepts
     * null) falls back to "linepay".
     */
    private val mChannel: String
        get() = arguments?.getString(KEY_CHANNEL) ?: "linepay"
    /**
     * The view model is scoped to the hosting activity, so this fragment reads the same instance
     * as the activity and outlives its own view.
     */
    private val mViewModel by activityViewModels<PaymentGatewayConfirmViewModel>()

    /**
     * The binding wraps the view returned by onCreateView through the generated bind function, so
     * it should only be touched from onViewCreated onward.
     */
    private val binding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is read once here, before any view exists, so the text setup and the click
        // handler both see it.
        mPriceInfo = arguments?.getSerializable(KEY_PRICE_INFO) as PaymentPriceModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated here, and the binding delegate attaches to it rather than
        // inflating its own copy.
        return inflater.inflate(R.layout.fragment_payment_gateway_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        // Fall back to the bundled logo when no image URL is available
        mViewModel.imageUrl?.let { url ->
            Glide.with(this)
                .load(url)
                .into(binding.imageLogo)
        } ?: run {
            binding.imageLogo.setImageResource(R.drawable.logo_counter_service)
        }

        // A missing price or coin count is shown as zero rather than left blank.
        binding.textViewPrice.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"
        binding.textViewGetCoin.text =
            "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonConfirm.setOnClickListener {
            // The dialog is shown before the request, and both callbacks dismiss it while the
            // fragment is still added.
            ProgressLoadingDialog.show(childFragmentManager)

            val totalPrice = mPriceInfo?.price
            // Each request carries exactly one item: the chosen package's purchase code, type
            // "coin", quantity 1.
            val paymentItem = PaymentItemRequestModel(
                code = mPriceInfo?.purchaseCode,
                productType = "coin",
                unit = 1
            )
            // Attribution identifiers are collected at click time, so the ID and IP reflect the
            // moment of purchase.
            val gaModel = AppsflyerPaymentRequestModel(
                appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()),
                advertistingId = AppConfig.GOOGLE_ADS_ID,
                ipAddress = NetworkUtils.getIpAddress()
            )
            // The redirectUrl uses a custom scheme, through which the payment result returns to
            // the app.
            val request = PaymentGatewayRequestModel(
                appCode = "TUNWALAI_222",
                price = totalPrice,
                redirectUrl = "tunwalaipayment://payment/result/linepay",
                customData = "",
                items = mutableListOf(paymentItem),
                appsflyer = gaModel
            )

            LinePayApi.paymentRequest(request, mChannel,
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        // The response can arrive after the fragment is detached, and
                        // childFragmentManager throws when it is not attached. This guard returns
                        // early in that case.
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        // isSuccess is nullable, and null is treated as a failure, so the server
                        // message is shown.
                        if (result.data.isSuccess == true) {
                            // A success without a URL only dismisses the dialog and leaves the
                            // screen as it is.
                            result.data.url?.let {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                                // The host activity is closed once the external viewer is
                                // launched.
                                activity?.finish()
                            }
                        } else {
                            Toast.makeText(
                                activity,
                                result.data.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // Transport or server errors show their message in a short toast after the
                    // dialog is dismissed.
                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                    }

                    private fun showDialogGoToPlayStore() {
                        activity?.let { activity ->
                            DialogUtil.showOptionDialog(
                                activity,
                                title = null,
                                message = "กรุณาติดตั้งแอปพลิเคชัน Dolfin Wallet ก่อนชำระเงิน",
                                listener = { dialog, _ ->
                                    dialog.dismiss()
                                    Utils.openAppPlaystore(activity, "com.cjdfintech.wallet")
                                },
                                negativeListener = { dialog, _ -> dialog.dismiss() }
                            )
                        }
                    }
                })
        }
    }

    companion object {
        const val KEY_PRICE_INFO = "key_price_info"
        const val KEY_CHANNEL = "key_channel"
        /**
         * The channel is stored with putSerializable, since String is Serializable, and the
         * mChannel getter reads it back with getString.
         */
        fun newInstance(priceModel: PaymentPriceModel, channel: String?): Fragment {
            return PaymentLinePayConfirmFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_PRICE_INFO, priceModel)
                    putSerializable(KEY_CHANNEL, channel)
                }
            }
        }
    }
}
