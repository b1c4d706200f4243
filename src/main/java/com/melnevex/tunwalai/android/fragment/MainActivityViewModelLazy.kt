/*
 * Acts as a function that resolves MainActivityViewModel through Koin each time it is called. The
 * store owner from ownerProducer decides which ViewModelStore holds the instance, and the
 * qualifier and parameters pass straight through to Koin.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MainActivityViewModel {
    override fun invoke(): MainActivityViewModel {
        val storeOwner = ownerProducer()
        // When no extras producer is given, or it returns null, the fragment's default creation
        // extras are used.
        var extras = extrasProducer?.invoke()
        if (extras == null) {
            extras = fragment.defaultViewModelCreationExtras
        }
        // The definition is looked up in the Koin scope tied to the fragment.
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            MainActivityViewModel::class, storeOwner.viewModelStore, extras = extras, qualifier = qualifier,
            scope = koinScope, parameters = parameters
        )
    }
}
