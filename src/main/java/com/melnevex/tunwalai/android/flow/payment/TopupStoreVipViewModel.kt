/*
 * Links a VIP top-up screen to the injected billing component and a price-tier use case. The init
 * block registers a setup callback, so the setup state moves from Loading to Success only when
 * billing calls it back. Tier lists come from the use case, and billing product details are added
 * to each tier. Purchase calls go straight to billing.
 */
package com.melnevex.tunwalai.android.flow.payment

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.vip.VipPriceTierDisplayedModel
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.activity.payment.InAppSetupState
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TopupStoreVipViewModel(private val getVipPriceTierUsecase: GetVipPriceTierUseCase) :
    ViewModel(), KoinComponent {
    val tunwalaiBilling: TunwalaiBilling by inject()
    /**
     * Starts as Loading, and this class only ever changes it to Success.
     */
    private val _inAppSetupState = MutableStateFlow<InAppSetupState>(InAppSetupState.Loading)

    val inAppSetupState: StateFlow<InAppSetupState> = _inAppSetupState

    init {
        tunwalaiBilling.setOnSetupFinished {
            _inAppSetupState.value = InAppSetupState.Success
        }
    }

    fun getVipTierList(melnevexId: String): Flow<Result<List<VipPriceTierDisplayedModel>>> {
        // Error and Loading results pass through unchanged, so only Success emissions are mapped
        // to display models.
        return getVipPriceTierUsecase.invoke(melnevexId).map { result ->
            when (result) {
                is Result.Success -> {
                    Result.Success(result.data.map {
                        // Each tier's details are looked up with a one-item list holding its
                        // bundledProduct, so billing is queried once per tier on every Success
                        // emission.
                        VipPriceTierDisplayedModel(
                            id = it.id,
                            productCode = it.productCode,
                            bundledProduct = it.bundledProduct,
                            baht = it.baht,
                            title = it.title,
                            imageUrl = it.imageUrl,
                            skuDetails =  tunwalaiBilling.getSkuDetails(listOf(it.bundledProduct))
                        )
                    })
                }
                is Result.Error -> Result.Error(result.throwable)
                Result.Loading -> Result.Loading
            }
        }
    }

    suspend fun launchPurchaseFlow(activity: Activity, productId: String?) {
        tunwalaiBilling.launchPurchaseFlow(activity, productId)
    }

    suspend fun getClaimPurchaseInfo(): List<ClaimPurchaseInfo> {
        // The !! throws if billing returns null; otherwise only entries whose type is exactly
        // "coin" are kept.
        return tunwalaiBilling.getClaimPurchaseInfo()!!.filter {
            it.type == "coin"
        }
    }

    suspend fun getPurchaseStatus(productId: String): PurchaseStatus? = tunwalaiBilling.getPurchaseStatus(productId)
}
