/*
 * Returns the ViewModelStore of the Lazy-held owner, resolving that owner the first time it is
 * called.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore

}
