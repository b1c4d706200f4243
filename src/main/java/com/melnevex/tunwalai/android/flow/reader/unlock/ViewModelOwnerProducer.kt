package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    /**
     * Calls ownerProducer on every invocation, so no owner is cached here.
     */
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer.invoke()

}
