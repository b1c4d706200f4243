/*
 * Yields the CreationExtras used when creating a view model, taking a supplied producer first and
 * the owner's defaults next.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class UnlockChapterDialogFragmentExtrasCopy(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The early return leaves the lazy owner unresolved when the producer gives extras, and
        // owners without defaults get empty extras.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras else
            CreationExtras.Empty
    }
}
