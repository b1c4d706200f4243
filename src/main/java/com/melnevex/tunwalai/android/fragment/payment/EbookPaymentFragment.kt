/*
 * Shows a full-screen dialog listing payment channels for one e-book and starts the purchase
 * through the channel the user confirms. The book detail and price come from the fragment
 * arguments, and the view model supplies the channel list, order results, loading state and error
 * events that setupView observes. Tapping a channel opens a confirmation dialog whose callback
 * runs performPurchase, which either goes through Play billing or asks the view model to create an
 * order whose link opens a payment screen or browser. A broadcast receiver, registered in
 * bindListener and removed in onDestroyView, closes the dialog when a purchase reports success or
 * pending.
 */
package com.melnevex.tunwalai.android.fragment.payment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.PaymentChannelModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.activity.WebViewRedirectKPlusActivity
import com.melnevex.tunwalai.android.activity.payment.ebook.PaymentChannelListAdapter
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.databinding.FragmentEbookPaymentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.payment.payplus.PaymentPayPlusActivity
import com.melnevex.tunwalai.android.in_app.ClaimInAppEbookWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.model.ebook.EbookPaymentModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.NetworkUtils
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class EbookPaymentFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "EbookPaymentFragment"
        private const val ARGS_EBOOK_DETAIL = "com.melnevex.tunwalai.android.activity.payment.ARGS_EBOOK_DETAIL"
        private const val ARGS_EBOOK_PRICE = "com.melnevex.tunwalai.android.activity.payment.EXTRA_EBOOK_PRICE"

        /**
         * Both values are stored as parcelables; the getters below read them back, so an instance
         * built without this factory fails on first access.
         */
        fun newInstance(eBookDetail: EBookDetailInfo, eBookPrice: EBookPriceInfo): EbookPaymentFragment {
            val fragment = EbookPaymentFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARGS_EBOOK_DETAIL, eBookDetail)
                putParcelable(ARGS_EBOOK_PRICE, eBookPrice)
            }
            return fragment
        }
    }

    private val viewModel: EBookPaymentViewModel by viewModel()
    /**
     * A row tap only opens the confirmation dialog; the purchase itself starts from that dialog's
     * callback.
     */
    private val adapter by lazy { PaymentChannelListAdapter(::informConfirmationPayment) }
    private val progressDialog by translucentLoadingDialog()

    private val binding by DialogFragmentViewBindingDelegate(FragmentEbookPaymentBinding::bind)

    /**
     * Read from the arguments on every access rather than cached, and throws IllegalStateException
     * when the argument is absent.
     */
    private val eBookDetail: EBookDetailInfo
        get() = arguments?.getParcelable(ARGS_EBOOK_DETAIL)
            ?: throw IllegalStateException("EBookDetailInfo is required.")

    private val eBookPrice: EBookPriceInfo
        get() = arguments?.getParcelable(ARGS_EBOOK_PRICE)
            ?: throw IllegalStateException("EBookPriceInfo is required.")

    /**
     * A missing extra or a value that is not an InAppStatus casts to null and is ignored.
     * dismissAllowingStateLoss lets the dialog close even if the broadcast arrives after state has
     * been saved.
     */
    private val purchaseEbookStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val status = intent?.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus
            if (status == InAppStatus.Success || status == InAppStatus.Pending) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initialize() {

    }

    override fun bindListener() {
        // Registered as not exported, so broadcasts from other apps do not reach it. onDestroyView
        // unregisters it, so this registration must have happened first.
        ContextCompat.registerReceiver(
            requireContext(),
            purchaseEbookStatusReceiver,
            IntentFilter("ACTION_PURCHASE_EBOOK_STATUS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Android throws IllegalArgumentException when unregistering a receiver that was never
        // registered.
        requireContext().unregisterReceiver(purchaseEbookStatusReceiver)
    }

    override val layoutResId: Int get() = R.layout.fragment_ebook_payment

    override val isFullScreenDialog: Boolean get() = true

    override fun setupView() {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.ebookPaymentListRecyclerView.adapter = adapter

        // Null entries are dropped, and the adapter gets a mutable copy of the list.
        viewModel.paymentChannelList.observe(viewLifecycleOwner) { items -> adapter.setItems(items.filterNotNull().toMutableList()) }
        // The pair holds a channel id and a link. Id "5" opens the PayPlus screen with the title
        // and the sale price converted by toInt, "13" hands the link to the K Plus web view, and
        // any other id opens the link with ACTION_VIEW.
        viewModel.createOrderSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            if (it.first == "5") {
                val ebookPaymentModel = EbookPaymentModel(eBookDetail.title, eBookPrice.salePrice.price.toInt())
                val intent = Intent(activity, PaymentPayPlusActivity::class.java)
                intent.putExtra(PaymentPayPlusActivity.KEY_TYPE, PaymentPayPlusActivity.TYPE_EBOOK)
                intent.putExtra("key_ebook_info", ebookPaymentModel)
                startActivity(intent)
            } else if (it.first == "13") {
                val intentKPlus = Intent(activity, WebViewRedirectKPlusActivity::class.java)
                intentKPlus.putExtra("link", it.second)
                startActivity(intentKPlus)
            } else {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it.second))
                startActivity(browserIntent)
            }
        })
        // The first Delegate found is used, checked in this order: the activity, then the target
        // fragment, then the parent fragment. If none implements it, nothing is tracked.
        viewModel.trackOpenPurchaseEvent.observe(viewLifecycleOwner) {
            (activity as? Delegate
                ?: targetFragment as? Delegate
                ?: parentFragment as? Delegate)
                ?.doTrackingAmplitude()
        }
        viewModel.apiError.observe(viewLifecycleOwner, EventObserver {
            context?.let { context -> Toast.makeText(context, it.errorMessage, Toast.LENGTH_SHORT).show() }
        })
        viewModel.inAppApiError.observe(viewLifecycleOwner, EventObserver {
            // Errors whose message starts with "User Canceled" show no toast. A null message falls
            // through and still shows a toast.
            if (it.message?.startsWith("User Canceled") == true) {
                return@EventObserver
            }
            context?.let { context -> Toast.makeText(context, it.errorMessage, Toast.LENGTH_SHORT).show() }
        })
        // The same progressDialog is also shown and dismissed directly by purchaseWithPlayStore.
        viewModel.isLoading.observe(viewLifecycleOwner, EventObserver { if (it) progressDialog.show() else progressDialog.dismiss() })
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 67 sets result 1 on the host activity and finishes it, whatever
            // resultCode is.
            67 -> {
                requireActivity().apply {
                    setResult(1)
                    finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun performPurchase(model: PaymentChannelModel) {
        AppConfig.getInstance().userInfoModel?.let {
            val melnevexId = it.authorizeModel?.melnevexNumericId
            if (melnevexId != null) {
                if (model.id == 0.toString()) { // in-app
                    purchaseWithPlayStore()
                } else { // other
                    val redirectUrl = "tunwalaiebookpayment://ebook/${eBookDetail.id}"

                    val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(requireContext())
                    val googleID = AppConfig.GOOGLE_ADS_ID
                    val ip = NetworkUtils.getIpAddress()

                    viewModel.createOrderWithPaymentChannel(
                        melnevexId = melnevexId,
                        ebookId = eBookDetail.id,
                        paymentChannelId = model.id,
                        redirectUrl = redirectUrl,
                        appsflyerPaymentRequestModel = AppsflyerPaymentRequestModel(appsFlyerUID, googleID, ip)
                    )
                }
            }
        }
    }

    private fun purchaseWithPlayStore() {
        // A missing androidBundle becomes an empty SKU string.
        val sku = eBookPrice.salePrice.androidBundle.orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {

            // An existing purchase is checked first. Purchased queues a claim worker with the
            // purchase as JSON and stops. Pending and every other status also stop. Only
            // UnspecifiedState goes on to create a new order.
            when (val status = viewModel.getPurchaseStatus(sku)) {
                is PurchaseStatus.Purchased -> {
                    // queued claim eBook to server
                    ClaimInAppEbookWorker.enqueuePurchase(
                        context = requireContext(),
                        purchaseJson = Gson().toJson(status.purchase),
                    )
                    return@launch
                }
                is PurchaseStatus.Pending -> return@launch
                is PurchaseStatus.UnspecifiedState -> Unit
                else -> return@launch
            }

            // The loading dialog covers only the order creation. The id is an empty string when no
            // melnevex id is stored.
            progressDialog.show()
            val melnevexID = UserStorage.getMelnevexIdOrNull().orEmpty()
            val orderModel = viewModel.createOrderEbook(melnevexID, eBookDetail.id)
            progressDialog.dismiss()

            // If the view model returns no SKU details, the coroutine ends without feedback, and
            // the order created above is left as it is.
            val skuDetail = viewModel.getSkuDetails(sku) ?: return@launch
            viewModel.launchPurchaseFlow(
                activity = requireActivity(),
                skuDetail = skuDetail,
                orderId = orderModel!!.ebookOrderId,
                ebook = eBookDetail,
                ebookPrice = eBookPrice
            )
        }
    }

    @SuppressLint("InflateParams")
    private fun informConfirmationPayment(model: PaymentChannelModel) {
        // The dialog lives in childFragmentManager, and its confirm callback passes the chosen
        // channel back to performPurchase.
        EBookPaymentConfirmationDialog.newInstance(model, eBookDetail, eBookPrice).apply {
            setOnConfirmedListener(::performPurchase)
        }.show(childFragmentManager, "EBookPaymentConfirmationDialog")
    }

    /**
     * Implemented by the host activity or fragment. Of its three methods, only doTrackingAmplitude
     * is called here.
     */
    interface Delegate {
        fun onPaymentEBookWithGooglePlaySucceeded()
        fun onPaymentWithPendingTransaction()
        fun doTrackingAmplitude()
    }
}
