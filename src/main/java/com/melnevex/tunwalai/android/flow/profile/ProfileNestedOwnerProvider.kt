/*
 * Casts whatever the producer returns to a ViewModelStoreOwner on each call; any other result
 * makes the cast throw.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStoreOwner

internal class ProfileNestedOwnerProvider(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
