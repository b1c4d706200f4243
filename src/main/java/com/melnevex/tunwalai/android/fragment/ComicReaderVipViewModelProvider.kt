/*
 * Works as a no-argument function that yields the reader's VIPViewModel. Each call passes the
 * owner's ViewModelStore, the chosen creation extras, the qualifier, the fragment's Koin scope and
 * the parameter producer to Koin's resolveViewModel. The file opts in because those helpers are
 * marked as Koin internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the reader's [VIPViewModel] through Koin, falling back to the fragment's
 * default creation extras when none are supplied.
 */
class ComicReaderVipViewModelProvider(
    private val fragment: Fragment, private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> VIPViewModel {

    /**
     * The owner and the extras are produced lazily on each call, so building this provider early
     * does not touch the fragment's store or its default extras.
     */
    override fun invoke() = resolveViewModel(
        VIPViewModel::class,
        ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
