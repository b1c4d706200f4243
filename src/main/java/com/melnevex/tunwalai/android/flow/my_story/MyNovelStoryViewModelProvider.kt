/*
 * Builds a MyNovelStoryViewModel on each invoke by handing Koin's resolveViewModel three inputs:
 * the store from the owner producer, the creation extras and the fragment's Koin scope. The
 * file-level opt-in is required because these Koin calls are marked internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.flow.my_story

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MyNovelStoryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MyNovelStoryViewModel {
    override fun invoke(): MyNovelStoryViewModel {
        // The owner producer runs on every invoke, so the store comes from whatever owner it
        // returns at that moment.
        val store: ViewModelStore = ownerProducer().viewModelStore
        // An explicit extras producer replaces the fragment's defaults entirely; the two are never
        // merged.
        val defaultExtras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        return resolveViewModel(
            MyNovelStoryViewModel::class,
            store,
            null,
            defaultExtras,
            qualifier,
            scope,
            parameters,
        )
    }
}
