/*
 * Returns the ViewModelStore of the owner held in a Lazy; the first call initializes that owner
 * and later calls reuse it.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class DelegateViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore

}
