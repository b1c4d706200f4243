/*
 * Exposes the injected billing helper to a payment screen: most methods pass straight through to
 * it, and the class adds state flows the UI can observe. Setup state starts as Loading and becomes
 * Success once the helper's setup-finished callback fires; that callback is registered in init.
 * Price lists can be saved to a local database through a DAO that is built lazily. Claim info is
 * filtered down to coin entries and published on claimPurchaseInfo as a map from sku to status.
 */
package com.melnevex.tunwalai.android.activity.payment

import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.GooglePriceModel
import com.melnevex.shared.models.inapp.InAppPriceModel
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dao.InAppPriceListDao
import com.melnevex.tunwalai.android.database.InAppPriceListDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InAppPaymentViewModel(application: Application) : AndroidViewModel(application),
    KoinComponent {

    private val tunwalaiBilling by inject<TunwalaiBilling>()

    /**
     * Keyed by sku. It starts empty and setClaimPurchaseMap replaces the whole map, so entries are
     * never edited in place.
     */
    private val _claimPurchaseInfo = MutableStateFlow<Map<String, PurchaseStatus>>(mutableMapOf())
    val claimPurchaseInfo: StateFlow<Map<String, PurchaseStatus>> = _claimPurchaseInfo

    /** Check if inapp setup successfully */
    private val _inAppSetupState = MutableStateFlow<InAppSetupState>(InAppSetupState.Loading)
    val inAppSetupState: StateFlow<InAppSetupState> = _inAppSetupState

    /**
     * Nothing in this class sets the state back to Loading or to any failure value, so setup stays
     * Loading until the helper reports that it finished.
     */
    init {
        tunwalaiBilling.setOnSetupFinished {
            _inAppSetupState.value = InAppSetupState.Success
        }
    }

    suspend fun getInAppPriceList() = tunwalaiBilling.getInAppPriceList()

    /**
     * Runs on the IO dispatcher, which keeps the database insert off the calling thread.
     */
    suspend fun insertInAppPriceList(list: List<GooglePriceModel>) {
        withContext(Dispatchers.IO) {
            // Entries with a null or blank product name are dropped first, so the !! below cannot
            // fail. Price and totalCoin are then converted to Double.
            val inAppModelList = list.filter { !it.productName.isNullOrBlank() }
                .map { InAppPriceModel(it.productName!!, it.price.toDouble(), it.totalCoin.toDouble()) }
            inappPriceListDao.insertInAppPriceList(inAppModelList)
        }
    }

    /**
     * A null skuDetail sends a null sku to the helper.
     */
    suspend fun launchPurchaseFlow(activity: Activity, skuDetail: SkuDetails?) =
        tunwalaiBilling.launchPurchaseFlow(activity, skuDetail?.sku)

    suspend fun claimPurchase(
        purchase: Purchase,
    ) = tunwalaiBilling.claimPurchased(purchase)

    suspend fun getPurchase(skuDetail: SkuDetails) = tunwalaiBilling.getPurchase(skuDetail.sku)

    suspend fun getPurchaseStatus(skuDetail: String) = tunwalaiBilling.getPurchaseStatus(skuDetail)

    /**
     * The DAO is built on first access, which is usually inside insertInAppPriceList on the IO
     * dispatcher.
     */
    val inappPriceListDao: InAppPriceListDao by lazy {
        InAppPriceListDatabase.getDatabase(application)
            .inappPriceListDao()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return tunwalaiBilling.onActivityResult(requestCode, resultCode, data)
    }

    suspend fun consumePurchase(purchaseToken: String) =
        tunwalaiBilling.consumePurchase(purchaseToken)

    /**
     * Builds a new list holding only entries whose type is "coin". A null result from the helper
     * gives an empty list.
     */
    suspend fun getClaimPurchaseInfo(): List<ClaimPurchaseInfo> {
        val result = tunwalaiBilling.getClaimPurchaseInfo()

        return mutableListOf<ClaimPurchaseInfo>().also { list ->
            result?.forEach {
                if (it.type == "coin") list.add(it)
            }
        }
    }

    /**
     * A null callback is ignored and is not passed to the helper.
     */
    fun setOnLaunchPurchaseFlowCallback(callback: ((result: Result<Unit>) -> Unit)?) {
        callback?.run {
            tunwalaiBilling.setOnLaunchPurchaseFlowCallback(this)
        }
    }

    /**
     * If two entries share a sku, the later one wins. For example, [a→X, a→Y] becomes {a: Y}.
     */
    fun setClaimPurchaseMap(claimPurchaseInfo: List<ClaimPurchaseInfo>) {
        viewModelScope.launch {
            _claimPurchaseInfo.value =
                claimPurchaseInfo.associate { it.sku to it.purchaseStatus }.toMutableMap()
        }
    }
}
