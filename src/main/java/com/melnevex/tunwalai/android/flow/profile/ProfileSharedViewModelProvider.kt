/*
 * Resolves ProfileViewModel through Koin against the view model store of the owner returned at
 * call time, so callers using the same owner and qualifier get the same instance. Creation extras
 * come from the producer when it gives a non-null value, otherwise from the fragment's defaults.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ProfileSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> Any?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ProfileViewModel {
    /**
     * The owner is read on every invocation, so the store used follows whatever the producer
     * returns then.
     */
    override fun invoke(): ProfileViewModel = resolveViewModel(
        ProfileViewModel::class,
        (owner() as ViewModelStoreOwner).viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
