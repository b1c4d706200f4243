/*
 * Resolves the PromoteTemplateViewModel through Koin for a given activity, using the activity's
 * ViewModelStore, its Koin scope, and the optional qualifier and parameters. The file-wide opt-in
 * allows the Koin APIs marked KoinInternalApi that this code calls.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.promote_template

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PromoteTemplateViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PromoteTemplateViewModel {
    override fun invoke(): PromoteTemplateViewModel {
        val viewModelStore = activity.viewModelStore
        // Falls back to the activity's default extras when no producer is given or the producer
        // returns null, the same rule CreationExtrasProvider uses.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

        // The null third argument means no explicit key is passed to resolveViewModel.
        return resolveViewModel(
            PromoteTemplateViewModel::class,
            viewModelStore, null, extras,
            qualifier, activity.getKoinScope(), parameters
        )
    }
}
