/*
 * Resolves the shared TunListViewModel through Koin on each invoke and stores it in the activity's
 * ViewModelStore. Repeated calls therefore return one instance for the life of that store. The
 * file opts in because the Koin calls used here are marked internal.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.tunlist.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TunListViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TunListViewModel> {

    override fun invoke(): TunListViewModel {
        // If extrasProducer is null, the activity's default creation extras are used. The
        // qualifier and parameters are passed through unchanged.
        return resolveViewModel(
            TunListViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
