/*
 * Supplies the CreationExtras used to build a ViewModel. A non-null extrasProducer always wins;
 * otherwise the extras come from the lazily resolved store owner.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ProfileFragmentViewModelExtras13(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // ownerDelegate.value is read only when extrasProducer is null, which forces the lazy
        // owner to resolve then; an owner without a default factory gives CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
    }
}
