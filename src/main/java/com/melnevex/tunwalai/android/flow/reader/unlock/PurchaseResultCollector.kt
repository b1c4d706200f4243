/*
 * Drives the unlock dialog from a flow of purchase results. Loading shows the translucent loading
 * dialog. A Success whose isSuccess is true records the purchase, notifies a listener and closes
 * the dialog, while a failed Success or an Error goes to the fragment's onPurchaseError. The
 * loading dialog is dismissed after every Success or Error, so each Loading should be followed by
 * one of them. Other result states are ignored.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.model.SupportType

import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseResultCollector(
    private val fragment: UnlockChapterDialogFragment
) : FlowCollector<Result<CoreBooleanModel>> {

    override suspend fun emit(value: Result<CoreBooleanModel>) {
        when (value) {
            is Result.Loading -> {
                fragment.translucentLoadingDialog.show()
            }

            is Result.Success -> {
                // A null body, or an isSuccess that is null or false, counts as a failure and
                // takes the else branch.
                if (value.data?.data?.isSuccess == true) {
                    fragment.unlockerViewModel.trackPurchaseSucceeded(
                        fragment.requireContext(),
                        fragment.purchaseChapterInfo.apply {
                            // apply changes purchaseChapterInfo in place before tracking; with no
                            // purchaseData, qty becomes 0, priceType becomes SupportType.UNDEFINE
                            // and code becomes null.
                            qty = fragment.purchaseData?.price ?: 0
                            priceType = fragment.purchaseData?.supportType ?: SupportType.UNDEFINE
                            code = fragment.purchaseData?.code
                        },
                        fragment.purchasePackageInfo
                    )
                    (fragment.activity as? UnlockChapterDialogFragment.OnPurchaseListener)
                        ?.onPurchaseSuccess(
                            fragment.purchaseData?.price ?: 0,
                            fragment.purchaseData?.supportType ?: SupportType.UNDEFINE
                        )
                        ?: (fragment.targetFragment as? UnlockChapterDialogFragment.OnPurchaseListener)
                            ?.onPurchaseSuccess(
                                fragment.purchaseData?.price ?: 0,
                                fragment.purchaseData?.supportType ?: SupportType.UNDEFINE
                            )
                        ?: (fragment.parentFragment as? UnlockChapterDialogFragment.OnPurchaseListener)
                            ?.onPurchaseSuccess(
                                fragment.purchaseData?.price ?: 0,
                                fragment.purchaseData?.supportType ?: SupportType.UNDEFINE
                            )
                    // The success listener is tried first on the activity, then on the target
                    // fragment, then on the parent fragment, moving on when a host is not an
                    // OnPurchaseListener; the dialog is dismissed even when none of them is a
                    // listener.
                    fragment.dismiss()
                } else {
                    fragment.onPurchaseError(
                        TunwalaiErrorException(value.data?.data?.userMessage ?: "")
                    )
                }

                fragment.translucentLoadingDialog.dismiss()
            }

            is Result.Error -> {
                fragment.onPurchaseError(value.throwable)
                fragment.translucentLoadingDialog.dismiss()
            }

            else -> Unit
        }
    }

}
