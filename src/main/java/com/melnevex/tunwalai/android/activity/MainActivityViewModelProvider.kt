/*
 * Resolves a MainActivityViewModel from Koin, using the given activity's ViewModelStore and Koin
 * scope. It is shaped as a () -> ViewModel function, so it can serve as a lazily called factory.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MainActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val storeOwner = { activity.viewModelStore }
        // When no extras producer is supplied, the activity's default creation extras are used
        // instead.
        val extrasProducer = extrasProducer ?: {
            activity.defaultViewModelCreationExtras
        }
        // The parameters lambda is passed on without being called, so Koin decides when to invoke
        // it.
        return resolveViewModel(
            MainActivityViewModel::class,
            storeOwner(),
            extras = extrasProducer(),
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
