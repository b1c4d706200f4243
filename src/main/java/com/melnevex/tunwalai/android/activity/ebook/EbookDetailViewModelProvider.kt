/*
 * Acts as a lazy factory function that resolves an EbookDetailViewModel through Koin each time it
 * is invoked. Each call reads the activity's view model store, creation extras and Koin scope, so
 * it can only run once the activity is attached.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity.ebook

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class EbookDetailViewModelProvider(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?): () -> ViewModel {
    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // Extras from the given producer take priority, and the activity's default creation extras
        // are used only when no producer was passed.
        val extra = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The null third argument is the key, so the store's default key for the class is used.
        return resolveViewModel(
            EbookDetailViewModel::class,
            store,
            null,
            extra,
            qualifier,
            scope,
            parameters
        )
    }
}
