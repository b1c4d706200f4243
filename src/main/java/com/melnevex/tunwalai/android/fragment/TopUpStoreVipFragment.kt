/*
 * Shows the VIP price tiers from TopupStoreVipViewModel in a list and, on a tap, checks the tier's
 * existing purchase status before starting a billing flow. Each time the in-app setup state emits
 * Success, the price list and the claim info are loaded; a purchase-status broadcast refreshes the
 * claim info again. VIPController's status stream sets whether the adapter enables purchase
 * buttons and sets the VIP description text. The broadcast receiver is registered in onViewCreated
 * and must be unregistered in onDestroyView, so each view lifetime has exactly one registration.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.vip.VipPriceTierDisplayedModel
import com.melnevex.tunwalai.android.activity.payment.InAppSetupState
import com.melnevex.tunwalai.android.adapter.ListTopUpPriceAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.vip.VIPController
import com.melnevex.tunwalai.android.databinding.FragmentTopUpStoreVipBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.DetailBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.payment.TopupStoreVipViewModel
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.in_app.ClaimInAppWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.TopUpStoreViewModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class TopUpStoreVipFragment : BaseFragment() {
    /**
     * Internal so the loadVipPriceList extension in this package can also read it.
     */
    internal val topupStoreVipViewModel: TopupStoreVipViewModel by viewModel()
    lateinit var binding: FragmentTopUpStoreVipBinding

    private var isLoading: Boolean = false
    /**
     * Scoped to the parent fragment, so selectTab changes the parent's tab state rather than a
     * copy owned by this fragment.
     */
    private val parentViewModel: TopUpStoreViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Created once per fragment, so it outlives each view; setDataPriceList attaches it to the
     * current RecyclerView.
     */
    internal val mAdapter: ListTopUpPriceAdapter = ListTopUpPriceAdapter()

    companion object {
        fun newInstance(): TopUpStoreVipFragment {
            return TopUpStoreVipFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopUpStoreVipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()

        // Not exported, so only broadcasts sent from within the app reach the receiver.
        ContextCompat.registerReceiver(
            requireContext(),
            purchaseStatusReceiver,
            IntentFilter().apply { addAction("ACTION_PURCHASE_STATUS") },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Tied to the view lifecycle, so collection stops when the view is destroyed; every
        // Success emission, not just the first, reloads both the price list and the claim info.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            topupStoreVipViewModel.inAppSetupState.collect {
                if (it is InAppSetupState.Success) {
                    getPriceList()


                    getClaimPurchaseInfo()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(purchaseStatusReceiver)
    }

    /**
     * Any other action, or an extra that is missing or not an InAppStatus, yields null and is
     * ignored.
     */
    private val purchaseStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val purchaseState =
                when (intent?.action) {
                    "ACTION_PURCHASE_STATUS" -> {
                        intent.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus

                    }

                    else -> {
                        null
                    }
                }

            // Only these three statuses refresh the claim info; any other value, including null,
            // does nothing.
            if (purchaseState == InAppStatus.Success ||
                purchaseState == InAppStatus.Pending ||
                purchaseState == InAppStatus.Failed
            ) {
                getClaimPurchaseInfo()
            }
        }
    }

    private fun initView() {
        binding.textViewDescLink.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.text_policy_vip_link))
        }

        binding.imgPromotionBottom.setOnClickListener { parentViewModel.selectTab(0) }
    }

    private fun initValue() {
        isLoading = false
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            VIPController.vipStatus.collect {
                // Buttons stay enabled for every VIP type except SUPER_VIP, and each new status
                // emission re-applies this.
                mAdapter.setShouldEnabledPurchaseButton(it.type != VIPType.SUPER_VIP)
                binding.textViewVip.text = it.getFullVipDescription()


            }
        }
    }

    private fun onPurchaseVipClicked(model: VipPriceTierDisplayedModel) {
        // Runs in the fragment's scope, not the view's, so the status check continues until the
        // fragment itself is destroyed. A tier without SkuDetails queries the status with an empty
        // sku.
        lifecycleScope.launch {
            val purchaseStatus = topupStoreVipViewModel.getPurchaseStatus(model.skuDetails?.sku ?: "")
            // Pending shows an explanatory dialog, an existing purchase is serialized to JSON and
            // enqueued for ClaimInAppWorker instead of being bought again, and UnspecifiedState
            // starts billing; any other status does nothing.
            when (purchaseStatus) {
                is PurchaseStatus.Pending -> {
                    DetailBottomSheetDialogFragment.newInstance(
                        getString(R.string.text_dialog_topup_pending_transaction_title),
                        getString(R.string.text_dialog_topup_pending_transaction_description)
                    )
                        .show(childFragmentManager, "DetailBottomSheetDialogFragment")
                }

                is PurchaseStatus.Purchased -> {
                    val purchasedItem = Gson().toJson(purchaseStatus.purchase)
                    ClaimInAppWorker.enqueuePurchase(requireContext(), purchasedItem)
                }

                is PurchaseStatus.UnspecifiedState -> {
                    launchPurchaseFlow(model.skuDetails)
                }
                else -> {}
            }
        }
    }

    private fun launchPurchaseFlow(skuDetail: SkuDetails?) {
        // Without SkuDetails no flow is started, so the tap has no visible effect.
        skuDetail ?: return
        lifecycleScope.launch {
            topupStoreVipViewModel.launchPurchaseFlow(requireActivity(), skuDetail.sku)
        }
    }

    /**
     * Called on every Success result, so the list, listener, layout manager and adapter are
     * re-applied each time.
     */
    internal fun setDataPriceList(data: List<VipPriceTierDisplayedModel>) {
        mAdapter.submitList(data)
        mAdapter.setOnItemClickListener(object : OnItemClickListener<VipPriceTierDisplayedModel> {
            override fun onItemClick(position: Int, item: VipPriceTierDisplayedModel) {
                onPurchaseVipClicked(item)
            }
        })
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = mAdapter
    }

    private fun getClaimPurchaseInfo() {
        // Reading viewLifecycleOwner throws when there is no view, and the receiver or the
        // collector may call this while no view exists, so the call returns early.
        view ?: return
        // With this handler, a failure in getClaimPurchaseInfo only prints its stack trace, and
        // the adapter keeps the claim info it already had.
        viewLifecycleOwner.lifecycleScope.launch(
            ClaimPurchaseExceptionHandler(
                CoroutineExceptionHandler.Key
            )
        ) {
            // associateBy keeps the last entry for each sku: two entries with sku "a" leave only
            // the later one in the map.
            mAdapter.setClaimPurchaseInfo(topupStoreVipViewModel.getClaimPurchaseInfo().associateBy { it.sku }
                .toMutableMap())
        }
    }

    internal fun getPriceList() {
        view ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // A missing id is sent as an empty string. An error shows its message, or "Error" when
            // there is none; Loading and other results are ignored here.
            topupStoreVipViewModel.getVipTierList(UserStorage.getMelnevexIdOrNull().orEmpty()).collect { result ->
                when (result) {
                    is Result.Success -> setDataPriceList(result.data)
                    is Result.Error -> toast(result.throwable.message ?: "Error")
                    else -> Unit
                }
            }
        }
    }
}
