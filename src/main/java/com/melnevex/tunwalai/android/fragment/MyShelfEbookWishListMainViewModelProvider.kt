/*
 * Resolves MainActivityViewModel through Koin, using the view model store of the owner that the
 * supplied function returns. When that owner is the hosting activity, the fragment shares the
 * activity's instance. Creation extras come from the optional producer or fall back to the
 * fragment's defaults. Dependencies are resolved from the fragment's Koin scope, and the optional
 * qualifier and parameters are passed through.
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

/**
 * Resolves the [MainActivityViewModel] shared with the hosting activity.
 */
private class MyShelfEbookWishListMainViewModelProvider(
    private val thisSharedViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MainActivityViewModel {
    /**
     * The owner, extras and scope are all read when invoke runs, not when the provider is built.
     * The null third argument is the key, which leaves Koin to derive it.
     */
    override fun invoke() = resolveViewModel(
        MainActivityViewModel::class,
        owner().viewModelStore,
        null,
        extrasProducer?.invoke() ?: thisSharedViewModel.defaultViewModelCreationExtras,
        qualifier,
        thisSharedViewModel.getKoinScope(),
        parameters,
    )
}
