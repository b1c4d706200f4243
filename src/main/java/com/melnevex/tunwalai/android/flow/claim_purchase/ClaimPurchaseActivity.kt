/*
 * Shows the purchases that can be claimed, lets the user claim one, and keeps the coin and key
 * header up to date. Each LiveData emission from claimPurchaseViewModel refills listPurchaseInfo
 * and hands it to the adapter. Tapping an item runs requestClaimVip. It claims through the view
 * model and only on success consumes the Purchase, then drops the item and refreshes coins. A
 * loading dialog covers each claim from start to finish.
 */
package com.melnevex.tunwalai.android.flow.claim_purchase

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.Purchase
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.UserCoinModel
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.ClaimPurchaseAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityClaimPurchaseBinding
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClaimPurchaseActivity : BaseActivity() {
    val binding by lazy {
        ActivityClaimPurchaseBinding.inflate(layoutInflater)
    }

    val claimPurchaseViewModel by viewModel<ClaimPurchaseViewModel>()
    val balanceViewModel by viewModels<BalanceViewModel>()
    private var adapter: ClaimPurchaseAdapter? = null
    /**
     * Passed to the adapter on every emission. After a claim, items are removed here and the
     * adapter is told to redraw.
     */
    private val listPurchaseInfo: MutableList<ClaimPurchaseInfo> = mutableListOf()
    /**
     * Lazy, so the dialog is built on the first claim, when the activity context already exists.
     */
    val loading by lazy {
        CustomProgressDialog(this).apply {
            setMessage(getString(R.string.please_wait))
        }
    }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.RESTORE_PURCHASE.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        // The add-key and add-coin buttons of the shared header are hidden on this screen.
        binding.layoutKeyCoin.iconAddKey.isVisible = false
        binding.layoutKeyCoin.iconAddCoin.isVisible = false
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }

        binding.recyclerViewPurchase.layoutManager = LinearLayoutManager(this)
        adapter = ClaimPurchaseAdapter()
        binding.recyclerViewPurchase.adapter = adapter

        // Each emission replaces the list contents instead of appending, and the click listener is
        // set again each time.
        claimPurchaseViewModel.claimPurchaseListLiveData.observe(this) {
            listPurchaseInfo.clear()
            listPurchaseInfo.addAll(it)
            adapter?.setListClaimPurchase(listPurchaseInfo)
            adapter?.setOnItemClickListener(object : ClaimPurchaseAdapter.OnClickedListener {
                override fun onClickClaimPurchase(purchase: ClaimPurchaseInfo?) {
                    // A null data or signature becomes an empty string before the Purchase is
                    // built.
                    purchase?.let { _ ->
                        requestClaimVip(purchase.purchaseData.orEmpty(), purchase.signature.orEmpty(), purchase)
                    }
                }
            })
            adapter?.notifyDataSetChanged()

            // For example, an emission of zero items shows layoutNoTransaction, and one or more
            // items hide it.
            if (listPurchaseInfo.size == 0) {
                binding.layoutNoTransaction.isVisible = true
            } else {
                binding.layoutNoTransaction.isVisible = false
            }
        }
    }

    fun refreshCoin() {
        // Runs only when an Melnevex id is present. The subscription is added to
        // compositeDisposable, and a failure shows its message as a toast.
        doOnMelnevexIdIsPresent {
            UserAPI.getApiService().inquiryUserCoin(it).doOnSubscribe { disposable: Disposable ->
                compositeDisposable.add(disposable)
            }.subscribeWithResult {
                it.onSuccess { result ->
                    val coinModel: UserCoinModel = result.data
                    // Pushes the fetched currentBalance to the coin display held by KeyUIUpdater.
                    KeyUIUpdater.getINSTANCE().setMyCoin(coinModel.currentBalance)
                }.onFailure { throwable ->
                    toast(throwable.localizedMessage.orEmpty())
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun requestClaimVip(purchaseData: String, signature: String, info: ClaimPurchaseInfo) {
        loading.show()
        // Built before the coroutine starts, so the consume step uses the same data and signature
        // as the claim.
        val purchase = Purchase(purchaseData, signature)
        lifecycleScope.launch {
            // claimPurchase suspends. The Result it returns picks one of the branches below.
            val userId = claimPurchaseViewModel.claimPurchase(info)
            when (userId) {
                is Result.Error -> {
                    // Falls back to a fixed text when the throwable has no message.
                    val messageError = userId.throwable.message ?: "Claim purchase failed."
                    toast(messageError)
                    // The purchase can no longer be claimed, so it is dropped from the list
                    if (userId.throwable is ConsumedException) {
                        listPurchaseInfo.remove(info)
                        adapter?.notifyDataSetChanged()
                    }
                }
                is Result.Success -> {
                    // Consumption runs only after a successful claim. If it does not succeed, the
                    // item stays listed, coins are not refreshed and no message is shown.
                    val consumed = claimPurchaseViewModel.consumePurchase(purchase)
                    if (consumed is Result.Success) {
                        listPurchaseInfo.remove(info)
                        adapter?.notifyDataSetChanged()

                        // This empty check shows txtNoResult, while the LiveData observer above
                        // uses layoutNoTransaction.
                        if (listPurchaseInfo.isEmpty()) {
                            binding.txtNoResult.isVisible = true
                        } else {
                            binding.txtNoResult.isVisible = false
                        }

                        // Reloads the coin balance from the server so the header reflects the
                        // claimed purchase.
                        refreshCoin()
                    }
                }
                else -> Unit
            }
            // Every branch reaches this point, so the dialog is always dismissed, 100 ms after the
            // outcome is handled.
            delay(100)
            loading.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Calls refreshBalance each time the activity becomes visible, which registers an observer
        // on balance with this activity as owner.
        refreshBalance()
    }

    fun refreshBalance() {
        balanceViewModel.balance.observe(this) { info ->
            binding.layoutKeyCoin.textViewMyCoin.text = info.coinAmountText
            binding.layoutKeyCoin.textViewMyKey.text = info.keyAmountText

            // The key row is shown only when canUseKey is true.
            binding.layoutKeyCoin.layoutKey.isVisible = info.canUseKey
            // The remaining time is shown only when keyRefreshRemaining is non-null.
            binding.layoutKeyCoin.textViewMyKeyTimeRemaining.isVisible = info.keyRefreshRemaining != null
            binding.layoutKeyCoin.textViewMyKeyTimeRemaining.text = info.keyRefreshRemaining
        }
    }

    companion object {}
}
