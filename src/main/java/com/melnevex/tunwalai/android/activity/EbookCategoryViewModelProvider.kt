/*
 * Resolves EbookCategoryViewModel through Koin for a given activity when invoked. It uses the
 * activity's ViewModelStore and Koin scope, with the optional qualifier and parameters. The opt-in
 * is needed because getKoinScope and resolveViewModel are marked as Koin internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EbookCategoryViewModelProvider(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: (() -> CreationExtras)?, private val parameters: ParametersDefinition?) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Tying resolution to the activity's store means repeated calls return the same ViewModel
        // instance for that activity.
        val viewModelStore = activity.viewModelStore
        // Extras from the caller win; without a producer the activity's default creation extras
        // are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        return resolveViewModel(
            EbookCategoryViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }

}
