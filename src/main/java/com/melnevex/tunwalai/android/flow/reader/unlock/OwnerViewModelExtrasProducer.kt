/*
 * Resolves ViewModel creation extras from the optional producer first, and otherwise from the
 * lazily obtained owner.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }

        val owner = ownerDelegate.value
        // Only owners that implement HasDefaultViewModelProviderFactory carry default extras; any
        // other owner, such as a plain ViewModelStoreOwner, gets CreationExtras.Empty.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }

}
