/*
 * Reads the owner lazily, so it is created on the first call, and its view model store is returned
 * on that and later calls.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ProfileViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
