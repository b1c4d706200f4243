/*
 * Shows the Google Play coin top-up list and drives purchases from it. When the shared
 * InAppPaymentViewModel reports billing setup success, the fragment loads the server price list,
 * turns enabled entries into AddCoinModel rows paired with matching SkuDetails, and hands them to
 * the adapter. Tapping a row checks the purchase status for its sku, then starts the billing flow,
 * shows a pending notice, or enqueues ClaimInAppWorker. Claim info is reloaded on setup success,
 * on purchase-status broadcasts and on activity result, and pushed to both the adapter and the
 * view model. The broadcast receiver is registered in onViewCreated and unregistered in
 * onDestroyView.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.melnevex.shared.models.AddCoinModel
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.GooglePriceModel
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.activity.PurchaseHistoryActivity
import com.melnevex.tunwalai.android.activity.payment.InAppPaymentViewModel
import com.melnevex.tunwalai.android.activity.payment.InAppSetupState
import com.melnevex.tunwalai.android.adapter.GooglePlayTopupAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.FragmentCoinTopupBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.DetailBottomSheetDialogFragment
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.in_app.ClaimInAppWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GooglePlayCoinFragment : BasePlaybaseCoinFragmentV2() {

    /**
     * Read lazily from the arguments set by newInstance; it is null if the fragment was built
     * without them, and then the type label falls back to "Google Play".
     */
    private val mModel: PaymentListModel? by lazy { arguments?.getParcelable(KEY_PAYMENT_MODEL) }
    private val mAdapter = GooglePlayTopupAdapter()
    private val inAppPaymentViewModel: InAppPaymentViewModel by activityViewModels()
    private val mLoading: TranslucentLoadingDialog by translucentLoadingDialog()
    /**
     * Tap guard: set when a price tap starts processing and cleared by a main-thread callback 2000
     * ms later, so further taps inside that window are dropped.
     */
    private var isDelayPerformButton: Boolean = false
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val purchaseStatusReceiver = object : BroadcastReceiver() {
        // Only intents with action ACTION_PURCHASE_STATUS and an InAppStatus extra of Success,
        // Pending or Failed trigger a refresh; other actions, a missing extra or an extra of
        // another type give null and are ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            val status = when (intent?.action) {
                "ACTION_PURCHASE_STATUS" -> {
                    intent?.getSerializableExtra("EXTRA_PURCHASE_STATUS")
                        ?.let { it as? InAppStatus }
                }
                else -> null
            }
            if (status == InAppStatus.Success || status == InAppStatus.Pending || status == InAppStatus.Failed) {
                getClaimPurchaseInfo()
            }
        }
    }

    /**
     * Latest claim info keyed by sku, replaced whole on each refresh; if two entries share a sku,
     * associateBy keeps the last one.
     */
    private var mapClaimPurchaseInfo: Map<String, @JvmSuppressWildcards ClaimPurchaseInfo> =
        mutableMapOf()

    fun getClaimPurchaseInfo() {
        // Returns early when there is no view, since viewLifecycleOwner throws while the view is
        // absent.
        view ?: return
        // Runs in the view lifecycle scope, so the load is cancelled along with the view; a thrown
        // error is only logged by the handler.
        viewLifecycleOwner.lifecycleScope.launch(GetClaimPurchaseInfoExceptionHandler(CoroutineExceptionHandler)) {
            val listClaimPurchaseInfo = inAppPaymentViewModel.getClaimPurchaseInfo()
            mapClaimPurchaseInfo = listClaimPurchaseInfo.associateBy { it.sku }.toMutableMap()
            mAdapter.setClaimPurchaseInfo(mapClaimPurchaseInfo)
            // The adapter gets the sku map and the view model gets the raw list, so both hold the
            // same claim data.
            inAppPaymentViewModel.setClaimPurchaseMap(listClaimPurchaseInfo)
        }
    }

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentCoinTopupBinding

    companion object {
        const val KEY_PAYMENT_MODEL = "key_payment_model"
        fun newInstance(model: PaymentListModel): GooglePlayCoinFragment {
            val fragment = GooglePlayCoinFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_PAYMENT_MODEL, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCoinTopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Registered once per view and unregistered in onDestroyView, so the two calls must stay
        // paired; RECEIVER_NOT_EXPORTED limits it to broadcasts sent by this app.
        ContextCompat.registerReceiver(
            requireContext(),
            purchaseStatusReceiver,
            IntentFilter().apply {
                addAction("ACTION_PURCHASE_STATUS")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Shows the translucent loading dialog while the purchase flow reports Loading and
        // dismisses it on any other result.
        inAppPaymentViewModel.setOnLaunchPurchaseFlowCallback { result ->
            when (result) {
                is Result.Loading -> mLoading.show()
                else -> mLoading.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(purchaseStatusReceiver)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.textViewDescLink.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(
                requireContext(),
                getString(R.string.text_policy_coin_link)
            )
        }
        // The header texts are hidden, but the type text is still set below.
        binding.textViewSubtitle.gone()
        binding.textViewDesc.gone()
        binding.textViewDescLink.gone()
        binding.textViewTopupTypeTitle.gone()
        binding.textViewTopupType.gone()
        binding.textViewTopupType.text = mModel?.title ?: "Google Play"
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter
        // Collects setup state while at least created; every Success emission reloads both the
        // price list and the claim info.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            inAppPaymentViewModel.inAppSetupState.collect { state ->
                when (state) {
                    is InAppSetupState.Success -> {
                        addPriceToFragment()
                        getClaimPurchaseInfo()
                    }
                    else -> Unit
                }
            }
        }

        binding.textViewHistory.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    PurchaseHistoryActivity::class.java
                )
            )
        }
    }

    internal fun addPriceToFragment() {
        // isAdded is checked before loading and again after the suspend call, because the fragment
        // may detach while prices load.
        if (!isAdded)
            return
        lifecycleScope.launch {
            val result = inAppPaymentViewModel.getInAppPriceList()
            when (result) {
                is Result.Success -> {
                    val pair = result.data
                    // Prices are stored in the view model even if the fragment has detached
                    // meanwhile; only the list display is skipped.
                    inAppPaymentViewModel.insertInAppPriceList(pair.first)
                    if (isAdded) setListInApp(pair)
                }
                is Result.Error -> {
                    // Falls back to "Error" when the throwable has no message.
                    toast(result.throwable.message ?: "Error")
                }
                else -> Unit
            }
        }
    }

    /**
     * pair.first is the price list and pair.second the optional SkuDetails map keyed by product
     * name. Disabled models are skipped, null text fields become empty strings and a null lifetime
     * flag becomes false. Example: an enabled model whose productName has no map entry still gets
     * a row with a null sku.
     */
    private fun setListInApp(pair: Pair<List<GooglePriceModel>, Map<String, SkuDetails>?>) {
        val addCoinList = arrayListOf<AddCoinModel>()
        pair.first.forEach { model ->
            val skuDetail = pair.second?.get(model.productName)
            val description = model.description ?: ""
            val vipDescription = model.vipDescription ?: ""
            val imageUrl = model.imageUrl ?: ""
            val isLifeTimeVip = model.isLifeTimeVip ?: false
            if (model.isEnable) {
                addCoinList.add(
                    AddCoinModel(
                        price = Util.getCommarFormat(model.price) + " บาท",
                        coin = Util.getCommarFormat(model.totalCoin),
                        description = description,
                        vipDescription = vipDescription,
                        imageUrl = imageUrl,
                        sku = skuDetail,
                        isLifeTimeVip = isLifeTimeVip
                    )
                )
            }
        }
        mAdapter.setData(addCoinList)
        // The listener is replaced on each reload. It always selects the row, but it only starts
        // the purchase path when a SkuDetails matched.
        mAdapter.setOnItemClickListener(object : OnItemClickListener<AddCoinModel> {
            override fun onItemClick(position: Int, info: AddCoinModel) {
                mAdapter.select(position)
                info.sku?.let { onPriceClick(it) }
            }
        })
    }

    /**
     * Example: two taps 500 ms apart: the first sets the guard, the second returns at once, and
     * the guard clears 2000 ms after a tap. A reset is posted on every call, including dropped
     * ones.
     */
    fun onPriceClick(skuDetail: SkuDetails) {
        // The guard check runs inside the coroutine, which starts only once the fragment is
        // resumed.
        lifecycleScope.launchWhenResumed {
            if (isDelayPerformButton) return@launchWhenResumed
            isDelayPerformButton = true
            // Status is looked up by sku. Unspecified clears the row state and starts billing,
            // Pending shows an information sheet, and Purchased serialises the purchase to JSON
            // for ClaimInAppWorker to claim. Any other status does nothing.
            when (val purchaseStatus = inAppPaymentViewModel.getPurchaseStatus(skuDetail.sku)) {
                is PurchaseStatus.UnspecifiedState -> {
                    clearInAppItemState(skuDetail)
                    launchPurchaseFlow(skuDetail)
                }
                is PurchaseStatus.Pending -> {
                    val pendingDialog = DetailBottomSheetDialogFragment.newInstance(
                        title = getString(R.string.text_dialog_topup_pending_transaction_title),
                        description = getString(R.string.text_dialog_topup_pending_transaction_description)
                    )
                    pendingDialog.show(childFragmentManager, "DetailBottomSheetDialogFragment")
                }
                is PurchaseStatus.Purchased -> {
                    val purchase = Gson().toJson(purchaseStatus.purchase)
                    ClaimInAppWorker.enqueuePurchase(requireContext(), purchase)
                }
                else -> Unit
            }
        }
        // Ignore repeated taps until the delay has passed
        handler.postDelayed({ isDelayPerformButton = false }, 2000)
    }

    private fun launchPurchaseFlow(skuDetail: SkuDetails) {
        lifecycleScope.launch {
            // requireActivity throws if the fragment has detached by the time this coroutine runs.
            inAppPaymentViewModel.launchPurchaseFlow(requireActivity(), skuDetail)
        }
    }

    private fun clearInAppItemState(skuDetail: SkuDetails) {
        mAdapter.clearState(skuDetail)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 136 refreshes claim info whatever the resultCode.
        if (requestCode == 136) {
            getClaimPurchaseInfo()
        }
    }
}
