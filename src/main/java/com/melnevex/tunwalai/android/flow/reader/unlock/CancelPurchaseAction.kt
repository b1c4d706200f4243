package com.melnevex.tunwalai.android.flow.reader.unlock

internal class CancelPurchaseAction(
    private val fragment: UnlockChapterDialogFragment
) : () -> Unit {

    /**
     * Only the first listener found is told to cancel; if none implements OnPurchaseListener, the
     * cancel is silently dropped.
     */
    override fun invoke() {
        notifyCancel()
    }

    // The listener is looked up on the activity first, then the target fragment, then the parent fragment.
    private fun notifyCancel() {
        (fragment.activity as? UnlockChapterDialogFragment.OnPurchaseListener)?.cancel()
            ?: (fragment.targetFragment as? UnlockChapterDialogFragment.OnPurchaseListener)?.cancel()
            ?: (fragment.parentFragment as? UnlockChapterDialogFragment.OnPurchaseListener)?.cancel()
    }

}
