/*
 * Drives the claim-purchase screen by waiting for billing setup to finish, then publishing the
 * purchased items as LiveData and forwarding claim and consume requests to the injected billing
 * object. The list is posted from a coroutine in viewModelScope, so it arrives asynchronously and
 * the work is cancelled when the ViewModel is cleared. A claim first looks the purchase up again
 * by sku, so an item no longer held returns ConsumedException without calling the billing claim.
 */
package com.melnevex.tunwalai.android.flow.claim_purchase

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.Purchase
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClaimPurchaseViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Lazy Koin injection, but init reads it, so a TunwalaiBilling binding must exist before
     * construction.
     */
    val tunwalaiBilling: TunwalaiBilling by inject()

    private val _claimPurchaseListLiveData = MutableLiveData<List<ClaimPurchaseInfo>>()
    val claimPurchaseListLiveData: MutableLiveData<List<ClaimPurchaseInfo>> = _claimPurchaseListLiveData

    init {
        // Once billing is ready, publish only the purchased items that can still be claimed
        tunwalaiBilling.setOnSetupFinished {
            viewModelScope.launch {
                // postValue can be called from any thread and delivers the list on the main
                // thread.
                _claimPurchaseListLiveData.postValue(
                    tunwalaiBilling.getClaimPurchaseInfo()!!.filter { it.purchaseStatus is PurchaseStatus.Purchased }
                )
            }
        }
    }

    suspend fun claimPurchase(info: ClaimPurchaseInfo): Result<ClaimPurchaseResponse> {
        // A null lookup means the item is no longer held, so it is reported as an error instead of
        // being claimed.
        val purchase = tunwalaiBilling.getPurchase(info.sku) ?: return Result.Error(
            ConsumedException("This item already received or refunded.")
        )
        return tunwalaiBilling.claimPurchased(purchase)
    }

    suspend fun consumePurchase(purchase: Purchase): Result<Unit> {
        return tunwalaiBilling.consumePurchase(purchase.purchaseToken)
    }
}
