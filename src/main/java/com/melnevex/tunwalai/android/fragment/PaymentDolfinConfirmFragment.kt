/*
 * Shows a confirmation screen for a coin purchase and, on confirm, sends a payment request and
 * hands off to an external app. newInstance stores a PaymentPriceModel in the arguments, onCreate
 * reads it back, and onViewCreated renders it and wires the confirm button. The logo URL comes
 * from a view model scoped to the host activity, so it is shared with that activity and its other
 * fragments. The request goes through DolfinApi.paymentRequest, and its listener either opens the
 * returned URL, offers a store install, or shows the error as a toast.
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
import com.melnevex.tunwalai.android.api.DolfinApi
import com.melnevex.tunwalai.android.api.IRequestListener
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

class PaymentDolfinConfirmFragment : BaseFragment() {

    companion object {
        /**
         * Key written by newInstance and read in onCreate; both sides must use this same constant.
         */
        const val KEY_PRICE_INFO = "key_price_info"
        private const val CHANNEL = "app"
        /**
         * Fragments should be built here, because onCreate expects this argument to be present.
         */
        fun newInstance(info: PaymentPriceModel): Fragment {
            val mFragment = PaymentDolfinConfirmFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PRICE_INFO, info)
            mFragment.arguments = bundle
            return mFragment
        }
    }

    /**
     * Scoped to the host activity rather than this fragment, so imageUrl holds whatever value was
     * set on the shared instance.
     */
    private val mViewModel by activityViewModels<PaymentGatewayConfirmViewModel>()
    /**
     * Binds to the view inflated in onCreateView, so binding is only usable from onViewCreated
     * onward.
     */
    private val binding by FragmentViewBindingDelegate(FragmentPaymentGatewayConfirmBinding::bind)
    private var mPriceInfo: PaymentPriceModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if the arguments or the key are missing, so this fragment
        // depends on being created through newInstance.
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
        // A null imageUrl falls back to the bundled counter-service logo instead of loading
        // anything through Glide.
        mViewModel.imageUrl?.let {
            Glide.with(this)
                .load(it)
                .into(binding.imageLogo)
        } ?: run {
            binding.imageLogo.setImageResource(R.drawable.logo_counter_service)
        }
        // A missing model or price is shown as 0, with a baht unit appended to the formatted
        // number.
        binding.textViewPrice.text =
            NumberUtils.getNumberFormat(mPriceInfo?.price ?: 0) + " บาท"
        binding.textViewGetCoin.text =
            NumberUtils.getNumberFormat(mPriceInfo?.totalCoin ?: 0) + " เหรียญ"
        binding.textViewVipDescription.text = mPriceInfo?.vipDescription

        binding.buttonConfirm.setOnClickListener {
            // The loader is shown before the asynchronous call, and both onComplete and onError
            // dismiss it.
            ProgressLoadingDialog.show(childFragmentManager)
            val price = mPriceInfo?.price
            // Arguments are positional. The price may be null, and the item list holds a single
            // entry built from purchaseCode.
            val paymentGatewayRequestModel = PaymentGatewayRequestModel(
                "TUNWALAI_222",
                price,
                "tunwalaipayment://payment/result/dolfin",
                "",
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
            )
            DolfinApi.paymentRequest(
                paymentGatewayRequestModel,
                CHANNEL,
                object : IRequestListener<BasePaymentGatewayResponseModel> {
                    override fun onComplete(result: BasePaymentGatewayResponseModel) {
                        // The response can arrive after the fragment is detached; without this
                        // guard, childFragmentManager and requireContext would throw.
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        // isSuccess is nullable, so both null and false take the toast branch with
                        // the server message.
                        if (result.data.isSuccess == true) {
                            val url = result.data.url
                            // A successful result with a null url only dismisses the loader and
                            // leaves the user on this screen.
                            if (url != null) {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // The external app is started only when isAppInstalled reports a
                                // handler for the URL; otherwise an install prompt is shown.
                                val isInstalled = intent.isAppInstalled(requireContext().packageManager)
                                if (isInstalled) {
                                    startActivity(intent)
                                    // Finishing the host activity after the hand-off means this
                                    // screen does not stay underneath the external app.
                                    activity?.finish()
                                } else {
                                    showDialogGoToPlayStore()
                                }
                            }
                        } else {
                            Toast.makeText(activity, result.data.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    // If the fragment has no activity, the method returns without a dialog. The
                    // positive button opens the store page for the package named in
                    // R.string.package_dolfin, and both buttons dismiss the dialog.
                    private fun showDialogGoToPlayStore() {
                        val fragmentActivity = activity ?: return
                        val message =
                            getString(R.string.text_please_install_dolfin_wallet_first)
                        DialogUtil.showOptionDialog(
                            fragmentActivity,
                            null,
                            message,
                            null,
                            { dialog, which ->
                                dialog.dismiss()
                                Util.openAppInStore(
                                    fragmentActivity,
                                    getString(R.string.package_dolfin)
                                )
                            },
                            null,
                            { dialog, which ->
                                dialog.dismiss()
                            }
                        )
                    }

                    // Transport or API errors follow the same pattern as the failure branch: check
                    // isAdded, dismiss the loader, then toast the message.
                    override fun onError(errorInfo: ErrorInfo) {
                        if (!isAdded) return
                        ProgressLoadingDialog.dismiss(childFragmentManager)
                        Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
}
