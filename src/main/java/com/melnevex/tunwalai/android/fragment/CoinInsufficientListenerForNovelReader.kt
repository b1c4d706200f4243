/*
 * Answers the novel reader's insufficient-coin sheet. Both choices first switch auto purchase off,
 * passing the view model's current key and coin flags, with false where a flag is null.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.bottomsheet.AlertCoinInsufficientBottomSheet
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import kotlin.jvm.internal.Ref

class CoinInsufficientListenerForNovelReader(
    private val fragment: NovelReaderFragment,
    private val coinPrice: Ref.IntRef
) : AlertCoinInsufficientBottomSheet.Listener {
    override fun topupCoin() {
        fragment.mViewModel
            .toggleAutoPurchase(
                false,
                fragment.mViewModel.isKey.value as Boolean? ?: false,
                fragment.mViewModel.isCoin.value as Boolean? ?: false
            )
        // Then opens coin payment with the price the IntRef holds when the button is pressed.
        ActivityNavigate.getInstance()
            .onPaymentAutoPurchase(fragment.activity, coinPrice.element)
    }

    override fun goToPaywall() {
        fragment.mViewModel.toggleAutoPurchase(
            false,
            fragment.mViewModel.isKey.value as Boolean? ?: false,
            fragment.mViewModel.isCoin.value as Boolean? ?: false
        )
    }
}
