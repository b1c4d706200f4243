/*
 * Resolves the comic editor view model through Koin against the activity's view-model store and
 * Koin scope, so repeated calls with the same qualifier return the instance that store already
 * holds. Extras come from the caller's producer if one is given, and otherwise from the activity's
 * defaults, which is the same fallback the creation extras provider uses.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ComicEditorViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<ComicEditorViewModel> {
    override fun invoke(): ComicEditorViewModel {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The scope is read on every call, so resolution uses whatever Koin scope the activity has
        // at that moment.
        val currentScope = activity.getKoinScope()
        return resolveViewModel(
            ComicEditorViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = currentScope,
            parameters = parameters
        )
    }
}
