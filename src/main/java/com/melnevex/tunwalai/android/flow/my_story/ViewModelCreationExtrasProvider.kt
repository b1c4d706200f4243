/*
 * Picks creation extras in three steps: first the explicit producer's result, then the owner's
 * default extras if the owner has a default factory, and otherwise CreationExtras.Empty. Reading
 * ownerDelegate.value resolves the lazy owner.
 */
package com.melnevex.tunwalai.android.flow.my_story

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
