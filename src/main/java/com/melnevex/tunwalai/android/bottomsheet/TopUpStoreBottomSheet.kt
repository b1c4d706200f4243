/*
 * Shows a full-height bottom sheet with a tabbed top-up store and reacts to purchase broadcasts
 * sent while it is open. The sheet reads its starting tab, auto-purchase flag and chapter price
 * from its arguments and passes the last two to the pager adapter that builds the tab pages. A
 * receiver registered in onViewCreated and unregistered in onDestroyView shows or hides a loading
 * overlay, opens a success dialog or a toast, and closes the sheet. Closing the sheet by any path
 * calls the registered listener.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.adapter.TopUpStorePagerAdapter
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetTopUpStoreBinding
import com.melnevex.tunwalai.android.dialog.DetailBottomSheetDialogFragment
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.viewmodel.TopUpStoreViewModel

class TopUpStoreBottomSheet : BaseBottomSheetDialogFragment() {


    private val viewModel: TopUpStoreViewModel by viewModels()
    /**
     * Index of the tab to open first, read once from the "topup" argument; 0 when arguments are
     * absent.
     */
    private val typeSelect by lazy {
        arguments?.getInt("topup") ?: 0
    }
    /**
     * newInstance sets only "topup", so this and chapterPrice read their defaults (false and 0)
     * unless a caller fills the bundle another way.
     */
    private val isAutoPurchase by lazy {
        arguments?.getBoolean("auto") ?: false
    }
    private val chapterPrice by lazy {
        arguments?.getInt("price") ?: 0
    }

    private val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    private lateinit var binding: BottomSheetTopUpStoreBinding
    private var mListener: TopUpStoreListener? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        fun newInstance(topup: Int) =
            TopUpStoreBottomSheet().apply {
                arguments = Bundle().apply { putInt("topup", topup) }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetTopUpStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(inappTopupReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once laid out, stretch the sheet to full height and expand it
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener on its first call makes the resize and expand run once,
                // not on every later layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val dialog = dialog as BottomSheetDialog
                // Returns without resizing if the Material container view is not found, leaving
                // the sheet at its default height.
                val bottomSheet = dialog.findViewById<FrameLayout>(com.melnevex.shared.models.R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                setupFullHeight(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        initView()
        initValue()

        // Registered after the views exist because the receiver touches the loading dialog and
        // child fragments; the matching unregister is in onDestroyView.
        ContextCompat.registerReceiver(
            requireContext(),
            inappTopupReceiver,
            IntentFilter().apply {
                addAction("ACTION_PURCHASE_DIALOG_CLOSED")
                addAction("ACTION_PURCHASE_STATUS")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * One receiver serves both actions: status extras drive the loading overlay and result
     * handling, and the "dialog closed" action also closes the sheet after that handling.
     */
    private val inappTopupReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val gson = Gson()
            // A missing or non-InAppStatus extra gives null, which falls into the dismiss branch
            // below and the empty else of the when.
            val purchaseStatus = intent?.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus
            // The loading overlay is only touched while the fragment is attached and not being
            // removed.
            if (isAdded && !isRemoving && !isDetached) {
                if (purchaseStatus == InAppStatus.Loading) {
                    translucentLoadingDialog.show()
                } else {
                    translucentLoadingDialog.dismiss()
                }
            }

            val purchaseJson = intent?.getStringExtra("EXTRA_PURCHASE_JSON")
            val purchase: Purchase? = gson.fromJson(purchaseJson, Purchase::class.java)
            when (purchaseStatus) {
                InAppStatus.Success -> {
                    val backendResponse =
                        intent?.getDoubleExtra("EXTRA_RECEIVED_COIN", 0.0)
                    // Only the first SKU of the decoded purchase decides which success dialog
                    // opens; an absent purchase or SKU list passes "".
                    doOnPurchaseSuccess(purchase?.skus?.firstOrNull() ?: "", backendResponse)
                }

                InAppStatus.Failed -> {
                    val purchaseException =
                        intent?.getStringExtra("EXTRA_PURCHASE_EXCEPTION")
                    Toast.makeText(requireContext(), purchaseException, Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
            if (intent?.action == "ACTION_PURCHASE_DIALOG_CLOSED") {
                tryDismissTopupStore()
            }
        }
    }

    /**
     * Any product id containing "vip" counts as a VIP purchase; everything else, including null,
     * is treated as coins.
     */
    private fun doOnPurchaseSuccess(p: String?, received: Double?) {
        if(p?.contains("vip") == true){
            showPurchaseVipSuccessDialog()
        } else {
            showPurchaseCoinSuccessDialog(received)
        }
    }

    private fun showPurchaseVipSuccessDialog() {
        DetailBottomSheetDialogFragment
            .newInstance(
                getString(R.string.text_inapp_purchase_vip_success_title),
                getString(R.string.text_inapp_purchase_vip_success_description)
            )
            .apply {
                setOnButtonConfirmClickListener(object : DetailBottomSheetDialogFragment.OnButtonConfirmClickListener {
                    override fun onClick() {
                        tryDismissTopupStore()
                    }
                })
            }
            .show(childFragmentManager, "DetailBottomSheetDialogFragment")
    }

    /**
     * A null amount picks the plain description; otherwise the amount is formatted by NumberUtils
     * into the "with coins" text.
     */
    private fun showPurchaseCoinSuccessDialog(receivedCoins: Double?) {
        DetailBottomSheetDialogFragment
            .newInstance(
                getString(R.string.text_inapp_purchase_success_title),
                receivedCoins?.let {
                    getString(
                        R.string.text_inapp_purchase_success_description_with_coins,
                        NumberUtils.getNumberFormat(it)
                    )
                } ?: getString(R.string.text_inapp_purchase_success_description)
            )
            .apply {
                setOnButtonConfirmClickListener(object : DetailBottomSheetDialogFragment.OnButtonConfirmClickListener {
                    override fun onClick() {
                        tryDismissTopupStore()
                    }
                })
            }
            .show(childFragmentManager, "DetailBottomSheetDialogFragment")
    }

    private fun tryDismissTopupStore() {
        // Allowing state loss lets a broadcast or dialog click close the sheet even after the host
        // has saved its state.
        dismissAllowingStateLoss()
    }

    private fun initValue() {
        // Observes with the fragment as owner; each emitted index moves the pager to that page.
        viewModel.selectedTab.observe(this) {
            binding.tabLayout.getTabAt(it)
            binding.viewPager.currentItem = it
        }
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    private fun initView() {
        binding.imageViewClose.setOnClickListener { dismiss() }
        // The adapter is tied to the view lifecycle, so its pages are recreated with the view.
        val adapter = TopUpStorePagerAdapter(isAutoPurchase, chapterPrice, childFragmentManager,viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = adapter

        // Tab titles are set by position: 0 and 1 get the two store labels, 2 gets "VIP"; other
        // positions stay untitled.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = "เหรียญ"
                }
                1 -> {
                    tab.text = "กุญแจ"
                }
                2 -> {
                    tab.text = "VIP"
                }
            }
        }.attach()

        // A limit of 3 keeps the three pages built while switching tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.getTabAt(typeSelect)
        // Animates from page 0 to the requested tab; an index past the last page is clamped by
        // ViewPager2.
        binding.viewPager.setCurrentItem(typeSelect, true)
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, whether by the close button, a success dialog or the closed
        // broadcast.
        mListener?.onDismissVip()
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setListener(listener: TopUpStoreListener) {
        mListener = listener
    }

    /**
     * Told when the store closes, so the caller can check the VIP status again.
     */
    fun interface TopUpStoreListener {
        fun onDismissVip()
    }
}
