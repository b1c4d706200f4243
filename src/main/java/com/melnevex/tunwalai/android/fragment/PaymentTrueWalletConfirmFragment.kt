/*
 * Shows a confirmation screen for one TrueMoney Wallet purchase and starts the payment when the
 * user confirms. The price package comes in through the fragment arguments, and the logo URL comes
 * from the view model it shares with its activity. On confirm, a progress dialog is shown while
 * TrueMoneyWalletApi.paymentRequest runs. The listener then dismisses the dialog and does one of
 * three things: opens the returned URL and finishes the activity, offers a store install dialog,
 * or shows a toast with the failure message.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.Uri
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
import com.melnevex.tunwalai.android.api.TrueMoneyWalletApi
import com.melnevex.tunwalai.android.databinding.FragmentPaymentGatewayConfirmBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.isAppInstalled
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.PaymentGatewayConfirmViewModel

class PaymentTrueWalletConfirmFragment : BaseFragment() {

    /**
     * Scoped to the activity, so imageUrl is whatever an earlier step stored there for the same
     * activity.
     */
    private val mViewModel: PaymentGatewayConfirmViewModel by activityViewModels()
    /**
     * Bound with bind rather than inflate, so it is usable only after onCreateView has returned
     * the layout inflated below.
     */
    private val binding: FragmentPaymentGatewayConfirmBinding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)

    private var mPriceInfo: PaymentPriceModel? = null

    companion object {
        private const val CHANNEL = "app"
        const val KEY_PRICE_INFO = "key_price_info"
        /**
         * Callers should build the fragment here, because onCreate reads the package back from the
         * same key.
         */
        fun newInstance(info: PaymentPriceModel): Fragment = PaymentTrueWalletConfirmFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_PRICE_INFO, info)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if the arguments or the key are missing, so the fragment must
        // be created through newInstance.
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
        // A null imageUrl falls back to the bundled counter-service logo instead of leaving the
        // view empty.
        mViewModel.imageUrl?.let {
            Glide.with(this).load(it).into(binding.imageLogo)
        } ?: run {
            binding.imageLogo.setImageResource(R.drawable.logo_counter_service)
        }
        // A missing price or coin count is shown as a formatted 0 rather than as blank text.
        binding.textViewPrice.text = "${NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0L)} บาท"
        binding.textViewGetCoin.text = "${NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0L)} เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription
        binding.buttonConfirm.setOnClickListener {
            // The dialog is attached to childFragmentManager, so both listener paths must dismiss
            // it through that same manager.
            ProgressLoadingDialog.show(childFragmentManager)
            val amount = mPriceInfo?.price
            val productCode = mPriceInfo?.purchaseCode
            // The request carries exactly one item, built from the package's purchase code.
            val items = mutableListOf<PaymentItemRequestModel>().apply {
                add(PaymentItemRequestModel(productCode, null, "coin", null, 1))
            }
            // Tracking identifiers are gathered at click time and sent inside the request body.
            val predefinedMetadata = AppsflyerPaymentRequestModel(
                appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext()),
                advertistingId = AppConfig.GOOGLE_ADS_ID,
                ipAddress = NetworkUtils.getIpAddress()
            )
            // The channel is the fixed "app" value, and the custom-scheme URI is where the wallet
            // is pointed once it finishes.
            TrueMoneyWalletApi.paymentRequest(
                PaymentGatewayRequestModel(
                    "TUNWALAI_222",
                    amount,
                    "tunwalaipayment://payment/result/truewallet",
                    "",
                    items,
                    predefinedMetadata
                ),
                CHANNEL,
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        // The response can arrive after the fragment is detached, when
                        // childFragmentManager and requireActivity would throw, so the callback
                        // stops there.
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        // Comparing with true treats a null flag the same as failure, which sends
                        // it to the toast branch.
                        if (result.data.isSuccess == true) {
                            // A success without a URL only closes the progress dialog and leaves
                            // the screen open.
                            result.data.url?.let { url ->
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    if (intent.isAppInstalled(this@PaymentTrueWalletConfirmFragment.requireActivity().packageManager)) {
                                        startActivity(intent)
                                        // Finishing the activity after handing off means the user
                                        // returns through the result URI, not to this screen.
                                        activity?.finish()
                                    } else {
                                        showDialogGoToPlayStore()
                                    }
                                } catch (e: ActivityNotFoundException) {
                                    // If the activity launch fails, the error is only logged and
                                    // the screen stays as it is.
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            Toast.makeText(activity, result.data.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    private fun showDialogGoToPlayStore() {
                        // If the activity is already gone, no dialog is shown.
                        val parentActivity = activity ?: return
                        DialogUtil.showOptionDialog(parentActivity,
                                null,
                                getString(R.string.text_please_install_truemoney_wallet_first),
                                null,
                                { dialog, _ ->
                                    dialog.dismiss()
                                    // The confirm button sends the user to the store page for the
                                    // wallet package named in resources.
                                    Util.openAppInStore(
                                        parentActivity,
                                        getString(R.string.package_truemoney_wallet),
                                    )
                                },
                                null,
                                { dialog, _ ->
                                    dialog.dismiss()
                                })
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded) return
                        // A transport error also closes the progress dialog and shows its message,
                        // so the user can tap confirm again.
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }
    }

}
