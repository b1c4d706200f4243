/*
 * Resolves TunListDetailViewModel through Koin each time it is invoked as a function. The instance
 * is kept in the activity's ViewModelStore, so later calls return the same one while that store
 * lives. The opt-in is needed because resolveViewModel and getKoinScope are internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.tunlist.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TunListDetailViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TunListDetailViewModel> {

    override fun invoke(): TunListDetailViewModel {
        // Extras come from extrasProducer when one is given and otherwise from the activity's
        // default creation extras; the activity's Koin scope supplies dependencies.
        return resolveViewModel(
            TunListDetailViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
