/*
 * Resolves SetKeyCoinViewModel through Koin against the activity's ViewModelStore and Koin scope,
 * opting into Koin internal API for resolveViewModel.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class SetKeyCoinViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    /**
     * Each call resolves again, but the ViewModelStore returns the instance it already holds for
     * this class instead of building a new one.
     */
    override operator fun invoke(): SetKeyCoinViewModel = resolveViewModel(
        SetKeyCoinViewModel::class,
        activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )
}
