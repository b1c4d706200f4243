package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityViewModelProvider(
    private val thisSharedViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * The store is read from owner() on every call, so the instance's lifetime follows that owner.
     * Without an extras producer, the fragment's default creation extras are used.
     */
    override fun invoke(): ViewModel =
        resolveViewModel(
            MainActivityViewModel::class,
            owner().viewModelStore,
            null,
            extrasProducer?.invoke() ?: thisSharedViewModel.defaultViewModelCreationExtras,
            qualifier, thisSharedViewModel.getKoinScope(), parameters
        )
}
