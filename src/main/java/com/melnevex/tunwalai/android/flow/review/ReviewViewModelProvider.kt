/*
 * Resolves a ReviewViewModel through Koin, exposed as a no-argument function. Each call gathers
 * the activity's ViewModel store, creation extras and Koin scope, then passes them with the
 * optional qualifier and parameters to resolveViewModel, so the instance is kept in the activity's
 * store.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.review

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ReviewViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> ReviewViewModel) {
    override fun invoke(): ReviewViewModel {
        val store = activity.viewModelStore
        // Extras from the producer take precedence, and without a producer the activity's default
        // extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        return resolveViewModel(
            ReviewViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
