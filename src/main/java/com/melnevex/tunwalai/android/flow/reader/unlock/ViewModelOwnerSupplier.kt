package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    /**
     * Resolves the owner on each call, and nothing is kept between calls.
     */
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer()

}
