/*
 * Casts whatever the producer returns to ViewModelStoreOwner, throwing ClassCastException when the
 * object is not one.
 */
package com.melnevex.tunwalai.android.flow.my_story

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
