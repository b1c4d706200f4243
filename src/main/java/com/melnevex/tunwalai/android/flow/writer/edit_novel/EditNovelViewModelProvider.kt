/*
 * Resolves an EditNovelViewModel through Koin against the activity's view-model store and Koin
 * scope, so an instance already in that store is reused. The file-level opt-in allows calling Koin
 * APIs marked internal.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.writer.edit_novel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class EditNovelViewModelProvider(private val activity: ComponentActivity, private val qualifier: Qualifier?,
                                         private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?):
    (() -> ViewModel) {
    override fun invoke(): ViewModel {
        // Extras come from the producer when it is non-null, otherwise from the activity's
        // defaults. Qualifier and parameters are passed through and may be null.
        return resolveViewModel(EditNovelViewModel::class, activity.viewModelStore,
            qualifier = qualifier,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
            parameters = parameters)
    }
}
