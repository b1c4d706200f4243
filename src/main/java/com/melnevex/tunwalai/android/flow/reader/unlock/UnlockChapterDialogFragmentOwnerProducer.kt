/*
 * Wraps an owner producer and calls it afresh on each invoke, without caching the result.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.ViewModelStoreOwner

internal class UnlockChapterDialogFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
