/*
 * Returns the viewModelStore of the owner behind ownerDelegate. That owner is resolved once, on
 * the first call.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ProfileFragmentViewModelStore2(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
