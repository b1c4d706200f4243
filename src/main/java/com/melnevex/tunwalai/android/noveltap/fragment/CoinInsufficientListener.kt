/*
 * Handles the two choices offered by the insufficient-coin bottom sheet for the reader fragment.
 * Both choices first switch auto-purchase off while keeping the current key and coin toggles. Only
 * the top-up choice then opens payment.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import kotlin.jvm.internal.Ref

/**
 * coinPrice is a shared mutable box, so the price sent to payment is whatever was last written
 * into it, not its value at construction.
 */
private class CoinInsufficientListener(
    private val fragment: NovelTapReaderFragment,
    private val coinPrice: Ref.IntRef
) : AlertCoinInsufficientBottomSheet.Listener {

    override fun topupCoin() {
        val viewModel = fragment.mViewModel
        // A null key or coin value counts as disabled.
        viewModel.toggleAutoPurchase(
            isAutoPurchase = false,
            isKeyEnabled = fragment.mViewModel.isKey.value ?: false,
            isCoinEnabled = fragment.mViewModel.isCoin.value ?: false
        )
        ActivityNavigate.getInstance().onPaymentAutoPurchase(fragment.activity, coinPrice.element)
    }

    override fun goToPaywall() {
        fragment.mViewModel.toggleAutoPurchase(
            isAutoPurchase = false,
            isKeyEnabled = fragment.mViewModel.isKey.value ?: false,
            isCoinEnabled = fragment.mViewModel.isCoin.value ?: false
        )
    }
}
