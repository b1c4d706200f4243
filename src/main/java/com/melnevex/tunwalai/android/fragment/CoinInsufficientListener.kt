/*
 * Handles both actions of the insufficient-coin bottom sheet: each turns auto purchase off,
 * passing the current key and coin flags (null counts as false), and topping up also starts
 * ActivityNavigate's auto-purchase payment with the coin price.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import kotlin.jvm.internal.Ref

internal class CoinInsufficientListener(
    private val fragment: ComicReaderFragment,
    private val coinPrice: Ref.IntRef
) : AlertCoinInsufficientBottomSheet.Listener {

    override fun topupCoin() {
        fragment.mViewModel.toggleAutoPurchase(
            false,
            fragment.mViewModel.isKey.value ?: false,
            fragment.mViewModel.isCoin.value ?: false
        )
        // Read at tap time, so later updates to the shared Ref count.
        ActivityNavigate.instance.onPaymentAutoPurchase(fragment.activity, coinPrice.element)
    }

    override fun goToPaywall() {
        fragment.mViewModel.toggleAutoPurchase(
            false,
            fragment.mViewModel.isKey.value ?: false,
            fragment.mViewModel.isCoin.value ?: false
        )
    }
}
