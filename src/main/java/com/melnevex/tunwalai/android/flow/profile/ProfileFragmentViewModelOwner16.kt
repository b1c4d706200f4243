/*
 * Forwards each call to ownerProducer and caches nothing, so the producer decides which owner
 * comes back.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStoreOwner

class ProfileFragmentViewModelOwner16(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
